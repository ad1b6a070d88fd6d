/*
 * Describes one serializable in-app content feed entry and exposes its deep-link action's URL
 * through IInAppContentFeedItem.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.common.media.WebMedia
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding createDate from the createdTs key needs a contextual Date serializer in the serializers
 * module; fields with defaults may be left out of the input.
 */
@Serializable
data class InAppContentFeedItem(
    val analyticsId: String,
    val coverMedia: WebMedia? = null,
    val title: String,
    @SerialName("createdTs")
    @Contextual
    val createDate: Date,
    val readTimeMinutes: Int,
    val accentColorHex: String? = null,
    val isHeader: Boolean,
    val action: DeepLinkAction,
    val shareUrl: String? = null,
): IInAppContentFeedItem {
    /**
     * Read from action on every access rather than stored.
     */
    override val deeplinkAction: String get() = action.actionUrl
}
