package co.cyranex.cyranex.services.personalFeed.data

import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItemSerializer
import kotlinx.serialization.Serializable

/**
 * Items may be null; each one is decoded through APersonalFeedItemSerializer, not a default
 * serializer.
 */
@Serializable
internal data class GetPersonalFeedResponse(
    val items: List<@Serializable(with = APersonalFeedItemSerializer::class) APersonalFeedItem?>,
    val showZeroState: Boolean
)
