/*
 * Plain holder pairing a location descriptor with the list of severe weather alerts that belong to
 * it.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor

class LocationDescriptorSevereWeatherAlerts(
        val locationDescriptor: LocationDescriptor,
        val alerts : List<SevereWeatherAlert>)
