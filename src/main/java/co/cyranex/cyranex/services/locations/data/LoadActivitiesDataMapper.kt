/*
 * Turns one state read from the data store into a new LiveData that holds the same state, typed as
 * LocationActivitiesData. The loader passes it to switchMap, so each upstream emission swaps in a
 * fresh LiveData that carries that single value.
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

/**
 * Map activities data/state type from the data store into [LocationActivitiesData]
 */
object LoadActivitiesDataMapper : Function<StatefulData<Any>, LiveData<StatefulData<LocationActivitiesData>>> {

  override fun apply(statefulData: StatefulData<Any>) =
    MutableLiveData<StatefulData<LocationActivitiesData>>().apply {
      when (statefulData) {
        is StatefulData.Success -> {
          val data = statefulData.data
          // A Success whose payload has any other type becomes an Error. The error carries the
          // expected class and the actual payload, so a wrong entry under the key shows up as an
          // error state instead of a cast failure downstream.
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
