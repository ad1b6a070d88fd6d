/*
 * Serializable action payload with no constructor data; it extends AHYPActionData directly, so it
 * carries no location, only its fixed type.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import kotlinx.serialization.Serializable

@Serializable
class HYPActionWidgetOpenLocationSettings : AHYPActionData() {
    /**
     * Constant for every instance, since the class has nothing else to distinguish it.
     */
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.WidgetOpenLocationSettings
}
