/*
 * Pairs a fixed location with a LiveData emitting its weather wrapped in StatefulData, so
 * observers can follow weather updates while the location stays the same.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * This is not a data class, so two instances are equal only if they are the same object, even when
 * they hold the same location and stream.
 */
class LocationAndStatefulWeatherData(
    val location: Location,
    val statefulWeatherData: LiveData<StatefulData<LocationWeatherData>>
)
