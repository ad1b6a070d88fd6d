/*
 * Returns a Loading state's loadingData when invoked; the mapper builds it only for Loading
 * states, so the cast holds there.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.statefulLiveData.core.StatefulData

internal class ActivitiesLoadingDataLambda(private val statefulData: StatefulData<Any>) : () -> Any? {
    override fun invoke(): Any? = (statefulData as StatefulData.Loading).loadingData
}
