/*
 * Payload of a severe weather alert feed item; unlike the precipitation payload, its location and
 * alert are declared non-null.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert

import com.google.gson.annotations.SerializedName

data class PersonalFeedSevereWeatherAlertData(
    @SerializedName("isUserLocation") val isUserLocation: Boolean,
    @SerializedName("location") val location: PersonalFeedLocation,
    @SerializedName("severeAlert") val severeAlert: SevereWeatherAlert
)
