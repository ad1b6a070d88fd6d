/*
 * Serializable response for the feed tags request. Because tags has no default, JSON without that
 * field fails to decode.
 */
package co.cyranex.cyranex.services.inAppContent.data

import co.cyranex.cyranex.services.inAppContent.domain.InAppContentTag

@kotlinx.serialization.Serializable
class GetInAppContentFeedTagsResponse(
    val tags: List<InAppContentTag>
)
