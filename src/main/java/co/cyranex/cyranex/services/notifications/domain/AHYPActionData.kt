/*
 * Base for notification action payloads: each subtype supplies its action type, and JSON decoding
 * picks the concrete subtype through AHYPActionDataSerializer.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import kotlinx.serialization.Serializable

@Serializable(with = AHYPActionDataSerializer::class)
abstract class AHYPActionData {
    abstract val actionType: HYPNotificationActionType

    /**
     * The base bundle holds only the action type, under the key hypActionType rather than
     * ACTION_TYPE_KEY.
     */
    open fun createBundle(): Bundle = bundleOf("hypActionType" to actionType)

    companion object {
        const val ACTION_TYPE_KEY: String = "actionType"
    }
}
