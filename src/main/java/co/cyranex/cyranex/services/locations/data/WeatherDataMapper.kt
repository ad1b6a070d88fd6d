/*
 * Retypes each untyped StatefulData from the data store as LocationWeatherData inside a newly
 * created LiveData and keeps its Success, Loading or Error state; observeWeatherData applies it
 * through switchMap.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

internal object WeatherDataMapper :
    Function<StatefulData<Any>, LiveData<StatefulData<LocationWeatherData>>> {
    override fun apply(data: StatefulData<Any>): MutableLiveData<StatefulData<LocationWeatherData>> {
        val result = MutableLiveData<StatefulData<LocationWeatherData>>()

        // Loading hands over its payload through a WeatherLoadingDataLambda that reads loadingData
        // when invoked. Error passes its throwable through unchanged. A Success that holds
        // anything but LocationWeatherData, such as activities data, becomes an Error with a
        // StatefulLiveDataTypeMismatchException.
        when (data) {
            is StatefulData.Success ->
                when (val successData = data.data) {
                    is LocationWeatherData -> result.putData(successData)
                    else ->
                        result.putError(
                            StatefulLiveDataTypeMismatchException(
                                LocationWeatherData::class.java,
                                data.data
                            )
                        )
                }
            is StatefulData.Loading -> result.putLoading(WeatherLoadingDataLambda(data))
            is StatefulData.Error -> result.putError(data.throwable)
        }

        return result
    }

}
