/*
 * Builds the next-most-significant-date UI model for the selected graph bar. It returns null at
 * the first missing piece: bar data, activity point, time, state id or state metadata. Otherwise
 * it hands the state, the next date and the premium status to the view model's builder.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastNextMostSignificantDateUIModel
import co.cyranex.statefulLiveData.core.StatefulData

private suspend fun createNextMostSignificantUIModelOf(graphSelectedBarData: ActivityForecastGraphBarData?,
                                               viewModel: ActivityForecastViewModel,
                                               arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>)
    : ActivityForecastNextMostSignificantDateUIModel?
{
    val activityPoint = graphSelectedBarData?.activityPoint ?: return null
    val activityDate = activityPoint.time ?: return null
    val mostSignificantStateId = viewModel.activityAndStateMetadataDeferred.await()?.mostSignificantStateId ?: return null
    // This awaits the same Deferred as the line above, and once that Deferred has completed it
    // returns the stored result immediately.
    val activityState = viewModel.activityAndStateMetadataDeferred.await()?.statesMetadata?.get(mostSignificantStateId) ?: return null
    val nextMostSignificantDate = viewModel.nextMostSignificantDateBuilder.getNextMostSignificantDateFor(activityDate)
    return viewModel.buildNextMostSignificantUIModelFor(activityState, nextMostSignificantDate,
             activityDate, arePremiumFeaturesEnabledStatefulData)
}
