/*
 * Builds the browsable day list from the forecast dates produced for the activity points and the
 * weather data flow. It returns null when activityData or its points are null.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.api.extensions.mapDistinct
import co.cyranex.cyranex.features.activityForecast.domain.ActivityData
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun buildBrowsableDays(activityData: ActivityData?,
                               viewModel: ActivityForecastViewModel,
                               arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>): List<BrowsableDate>?
{
    return activityData?.points?.let {
        // Each built date is mapped through BrowsableDateMapper into a mutable list, so an extra
        // day can be appended below.
        val days = viewModel.weatherBasedActivityForecastDatesBuilder.build(it,
            viewModel.weatherDataFlow).mapDistinct(BrowsableDateMapper).toMutableList()
        // Without premium features, one day after the last date is appended, e.g. dates Mon and
        // Tue become Mon, Tue and Wed.
        if (!viewModel.arePremiumFeaturesEnabled(arePremiumFeaturesEnabledStatefulData)) {
            val lastDate = days.last().value

            // Add the day following the last one
            days.add(BrowsableDate.create(lastDate.addDay().convertToDateOnly()))
        }
        days
    }
}
