/*
 * Wraps a saved location and its weather LiveData as a row for the places list.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationDescriptorWeatherData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

class MyPlacesLocationItem(
    val locationDescriptor: LocationDescriptor,
    val statefulLiveData: LiveData<StatefulData<LocationWeatherData>>
) : IMyPlacesItem

/**
 * Passes the existing LiveData reference, so the row observes the same weather stream.
 */
fun LocationDescriptorWeatherData.toMyPlacesLocationItem(): MyPlacesLocationItem =
    MyPlacesLocationItem(locationDescriptor, statefulLiveData)
