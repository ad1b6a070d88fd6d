/*
 * Converts one store state into a newly created LiveData typed as LocationWeatherData, keeping
 * Success, Loading and Error apart. The loader uses it through switchMap, so every emission from
 * the store key replaces the previous mapped LiveData.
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

/**
 * Map weather data/state type from the data store into [LocationWeatherData]
 */
object LoadWeatherDataMapper : Function<StatefulData<Any>, LiveData<StatefulData<LocationWeatherData>>> {

  override fun apply(statefulData: StatefulData<Any>) =
    MutableLiveData<StatefulData<LocationWeatherData>>().apply {
      when (statefulData) {
        is StatefulData.Success -> {
          val data = statefulData.data
          // Only a LocationWeatherData payload passes as data. For example, an activities payload
          // stored under the weather key becomes an Error holding
          // StatefulLiveDataTypeMismatchException.
          if (data is LocationWeatherData) putData(data)
          else putError(
            StatefulLiveDataTypeMismatchException(
              LocationWeatherData::class.java,
              statefulData.data
            )
          )
        }
        is StatefulData.Loading -> putLoading({ statefulData.loadingData })
        is StatefulData.Error -> putError(statefulData.throwable)
      }
    }
}
