/*
 * Turns one untyped StatefulData emission from the data store into a fresh LiveData that holds the
 * same state, typed as LocationActivitiesData. The repository applies it through switchMap, so
 * each upstream emission yields a new LiveData and observers follow the latest one.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

internal object ActivitiesDataMapper :
    Function<StatefulData<Any>, LiveData<StatefulData<LocationActivitiesData>>> {
    /**
     * A Success whose payload has another type becomes an Error that carries the expected class
     * and the actual value. For example, a LocationWeatherData payload here is reported as a
     * mismatch instead of being cast.
     */
    override fun apply(data: StatefulData<Any>): MutableLiveData<StatefulData<LocationActivitiesData>> {
        val result = MutableLiveData<StatefulData<LocationActivitiesData>>()

        when (data) {
            is StatefulData.Success ->
                when (val successData = data.data) {
                    is LocationActivitiesData -> result.putData(successData)
                    else ->
                        result.putError(
                            StatefulLiveDataTypeMismatchException(
                                LocationActivitiesData::class.java,
                                data.data
                            )
                        )
                }
            is StatefulData.Loading -> result.putLoading(ActivitiesLoadingDataLambda(data))
            is StatefulData.Error -> result.putError(data.throwable)
        }

        return result
    }

}
