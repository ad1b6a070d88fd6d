/*
 * Serializable response holding the feed items and a nextPageData string, which is null when the
 * JSON omits it.
 */
package co.cyranex.cyranex.services.inAppContent.data

import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem

@kotlinx.serialization.Serializable
class GetInAppContentFeedItemsResponse (
    val feedItems: List<InAppContentFeedItem>,
    val nextPageData: String? = null
)
