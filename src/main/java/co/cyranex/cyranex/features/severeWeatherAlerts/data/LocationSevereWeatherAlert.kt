/*
 * Plain holder pairing a single severe weather alert with the location it applies to.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.Location

class LocationSevereWeatherAlert(val location: Location, val alert: SevereWeatherAlert)
