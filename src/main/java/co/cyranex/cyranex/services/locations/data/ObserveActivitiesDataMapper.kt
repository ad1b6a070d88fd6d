/*
 * Wraps one observed store state, whose payload may be null, in a new MutableLiveData typed as
 * LocationActivitiesData. It maps Success, Loading and Error one to one, and turns a payload of
 * the wrong type into an error.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

/**
 * Map activities data/state as observed from the data store into [LocationActivitiesData]
 */
object ObserveActivitiesDataMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<LocationActivitiesData>>> {

  override fun apply(statefulData: StatefulData<Any?>) =
    MutableLiveData<StatefulData<LocationActivitiesData>>().apply {
      when (statefulData) {
        is StatefulData.Success -> {
          val data = statefulData.data
          // Because the input is StatefulData<Any?>, a Success with a null payload fails this
          // check and becomes a type-mismatch Error, as does any payload of another class.
          if (data is LocationActivitiesData) putData(data)
          else putError(
            StatefulLiveDataTypeMismatchException(
              LocationActivitiesData::class.java,
              statefulData.data
            )
          )
        }
        is StatefulData.Loading -> putLoading({ statefulData.loadingData })
        is StatefulData.Error -> putError(statefulData.throwable)
      }
    }
}
