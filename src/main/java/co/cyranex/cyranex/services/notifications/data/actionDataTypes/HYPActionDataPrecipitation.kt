/*
 * Serializable notification action payload for precipitation alerts: it holds just a location and
 * pins its action type to ActionPrecipitation.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import kotlinx.serialization.Serializable

@Serializable
class HYPActionDataPrecipitation(
    override val location: HYPActionLocation
): AHYPActionDataWithLocation() {
    /**
     * Set by the class, not the caller, so every instance reports ActionPrecipitation.
     */
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.ActionPrecipitation
}
