/*
 * Serializable notification action data that carries a location and always reports the
 * AirQualityLiveMap action type.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import kotlinx.serialization.Serializable

@Serializable
class HYPActionAirQualityLiveMap(
    override val location: HYPActionLocation
) : AHYPActionDataWithLocation() {
    /**
     * Set in the class body, so every instance gets this type and callers cannot change it.
     */
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.AirQualityLiveMap
}
