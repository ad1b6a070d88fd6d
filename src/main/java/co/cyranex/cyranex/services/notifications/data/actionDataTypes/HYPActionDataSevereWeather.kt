/*
 * Holds a severe weather alert and its location as notification action data. It packs them into an
 * Android Bundle so the alert can travel with the action type.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.StringFormat

@Serializable
class HYPActionDataSevereWeather(
	override val location: HYPActionLocation,
	val severeWeatherAlertData: SevereWeatherAlert
): AHYPActionDataWithLocation() {
	override val actionType: HYPNotificationActionType = HYPNotificationActionType.ActionSevereWeather

	/**
	 * The alert goes into the bundle as a string encoded by the shared provider's StringFormat.
	 * Whoever reads "severeWeatherAlert" must decode it with the same format and serializer.
	 */
	override fun createBundle(): Bundle = bundleOf(
		"hypActionType" to actionType,
		"severeWeatherAlert" to (KotlinXJsonSerializerProvider.get as StringFormat)
			.encodeToString(SevereWeatherAlert.serializer(), severeWeatherAlertData)
	)
}
