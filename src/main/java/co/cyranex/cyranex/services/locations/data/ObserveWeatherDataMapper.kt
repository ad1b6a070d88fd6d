/*
 * Maps one observed store state, whose Success payload is nullable, into a new MutableLiveData
 * typed as LocationWeatherData. Loading and Error pass through, and a payload of the wrong type
 * becomes an error.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

/**
 * Map weather data/state as observed from the data store into [LocationWeatherData]
 */
object ObserveWeatherDataMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<LocationWeatherData>>> {

  override fun apply(statefulData: StatefulData<Any?>) =
    MutableLiveData<StatefulData<LocationWeatherData>>().apply {
      when (statefulData) {
        is StatefulData.Success -> {
          val data = statefulData.data
          // A null payload or a payload of another class fails this check. It is reported as
          // StatefulLiveDataTypeMismatchException, naming LocationWeatherData as the expected
          // class.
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
