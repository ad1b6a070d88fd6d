/*
 * Describes a serializable weather report shown as an in-app content feed item, with nested
 * creator and more-reports data, and exposes its deep link URL through the feed item interface.
 */
package co.cyranex.cyranex.services.weatherX.domain

import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.common.media.WebMedia
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because createDate is contextual, the serializers module used for encoding and decoding must
 * supply a Date serializer; tag and moreReports default to null when absent.
 */
@Serializable
data class WeatherReportItem(
    val id: String,
    val analyticsId: String,
    val coverMedia: WebMedia,
    val title: String,
    @Contextual val createDate: Date,
    val action: DeepLinkAction,
    val tag: InAppContentTag? = null,
    val location: String,
    val creator: Creator,
    val moreReports: MoreReports? = null
): IInAppContentFeedItem {

    /**
     * This is set once from action.actionUrl during construction, so it always matches the action
     * passed in, including on copy().
     */
    override val deeplinkAction: String = action.actionUrl

    @Serializable
    data class Creator(
        val id: String,
        val image: WebMedia,
        val name: String,
        val action: DeepLinkAction,
        val isFollowing: Boolean
    )

    /**
     * Entries in creatorsMedia may be null, so code that reads them must handle missing media.
     */
    @Serializable
    data class MoreReports(
        val creatorsMedia: List<WebMedia?>,
        val label: String,
        val action: DeepLinkAction
    )
}
