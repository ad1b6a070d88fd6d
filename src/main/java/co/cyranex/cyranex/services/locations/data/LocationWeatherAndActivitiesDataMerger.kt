/*
 * Combines the latest weather state and the latest activities state into one state on the
 * mediator. The loader calls merge from both mediator sources, passing the new value of one source
 * and the current value of the other, so it runs on every emission of either source.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.activities.domain.tryGetLocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

/**
 * Mediates Weather and Activities data state into [LocationWeatherActivitiesData]
 */
object LocationWeatherAndActivitiesDataMerger {

  fun merge(locationWeatherStatefulData: StatefulData<LocationWeatherData>?, locationActivitiesStatefulData: StatefulData<LocationActivitiesData>?, weatherAndActivitiesMediator: MutableLiveData<StatefulData<LocationWeatherActivitiesData>>){
    // Weather is checked first, so a weather error is posted even when activities has also failed,
    // and activities is never examined in that case.
    when (locationWeatherStatefulData) {
      null -> {
        //No weather state yet, keep current state
      }
      is StatefulData.Error -> {
        weatherAndActivitiesMediator.putError(locationWeatherStatefulData.throwable)
      }
      else -> {
        when(locationActivitiesStatefulData) {
          null -> {
            //No activities state yet, keep current state
          }
          is StatefulData.Error -> {
            weatherAndActivitiesMediator.putError(locationActivitiesStatefulData.throwable)
          }
          else -> {
            val locationWeatherWrapper = locationWeatherStatefulData.tryGetLocationWeatherData()
            val locationActivitiesWrapper = locationActivitiesStatefulData.tryGetLocationActivitiesData()

            // If either unwrap returns null, nothing is posted and the mediator keeps its current
            // state.
            if (locationWeatherWrapper != null && locationActivitiesWrapper != null) {
              // The two states must refer to the same location. Differing locations post a generic
              // mismatch error instead of a combined value.
              if (locationWeatherWrapper.location == locationActivitiesWrapper.location) {
                val curData =
                  LocationWeatherActivitiesData(
                    locationWeatherWrapper.weatherData,
                    locationActivitiesWrapper.activitiesData,
                    locationWeatherWrapper.location
                  )
                // The result is Success only when both sides are Success. Otherwise the combined
                // data is posted as loading: for example, weather Success with activities Loading
                // gives putLoading(curData), so observers still see both parts.
                when {
                  locationWeatherStatefulData is StatefulData.Success && locationActivitiesStatefulData is StatefulData.Success -> weatherAndActivitiesMediator.putData(curData)
                  else -> weatherAndActivitiesMediator.putLoading(curData)
                }
              } else weatherAndActivitiesMediator.putError(Exception("Location mismatch between weather and activities data"))
            }
          }
        }
      }
    }

  }
}
