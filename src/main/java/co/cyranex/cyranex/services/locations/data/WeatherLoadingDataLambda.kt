/*
 * Reads loadingData from the held state each time it is invoked; a state that is not Loading would
 * throw ClassCastException.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.statefulLiveData.core.StatefulData

internal class WeatherLoadingDataLambda(private val statefulData: StatefulData<Any>) : () -> Any? {
    override fun invoke(): Any? = (statefulData as StatefulData.Loading).loadingData
}
