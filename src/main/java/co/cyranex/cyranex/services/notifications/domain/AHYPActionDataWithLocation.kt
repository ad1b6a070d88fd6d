/*
 * Base for action payloads that also carry a HYPActionLocation. It shares the polymorphic
 * serializer, so decoding still selects the subtype from the actionType field.
 */
package co.cyranex.cyranex.services.notifications.domain

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation
import kotlinx.serialization.Serializable

@Serializable(with = AHYPActionDataSerializer::class)
abstract class AHYPActionDataWithLocation : AHYPActionData() {
    abstract override val actionType: HYPNotificationActionType
    abstract val location: HYPActionLocation

    companion object {
        const val LOCATION_KEY = "location"
    }
}
