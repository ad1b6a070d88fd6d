/*
 * Serializable action payload that pairs a caller-supplied HYPActionLocation with one fixed action
 * type, exposed through the AHYPActionDataWithLocation base.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import kotlinx.serialization.Serializable

@Serializable
class HYPActionWidgetLocationExplainer(
    override val location: HYPActionLocation
) : AHYPActionDataWithLocation() {
    /**
     * Set in the class body rather than the constructor, so callers cannot choose a different
     * type.
     */
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.WidgetLocationExplainer
}
