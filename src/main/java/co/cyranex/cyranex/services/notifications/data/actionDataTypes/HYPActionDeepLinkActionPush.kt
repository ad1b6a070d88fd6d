/*
 * Marks a deep-link push action. It carries no fields of its own and only fixes the action type.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import kotlinx.serialization.Serializable

@Serializable
class HYPActionDeepLinkActionPush: AHYPActionData() {
	override val actionType: HYPNotificationActionType = HYPNotificationActionType.DeepLinkActionPush
}
