/*
 * Builds a notification action location from the weather data's location name and coordinate.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation

fun LocationWeatherData.toHYPActionLocation() = HYPActionLocation(location.name, location.coordinate)
