/*
 * Serializable action payload holding a caller-supplied HYPActionLocation, with its action type
 * fixed by the class instead of passed in.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import kotlinx.serialization.Serializable

@Serializable
class HYPActionWidgetOpenApp(
    override val location: HYPActionLocation
) : AHYPActionDataWithLocation() {
    /**
     * Only the location differs between instances; every instance reports WidgetOpenApp.
     */
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.WidgetOpenApp
}
