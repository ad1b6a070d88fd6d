/*
 * Wraps the personal feed as a serializable list of items plus a zero-state flag, built from a
 * network response or as an empty default.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.services.personalFeed.data.GetPersonalFeedResponse
import kotlinx.serialization.Serializable

@Serializable
data class PersonalFeedData(
    val items: List<@Serializable(with = APersonalFeedItemSerializer::class) APersonalFeedItem>,
    val showZeroState: Boolean,
) {
    /**
     * Null entries in the response are dropped, so items never holds null.
     */
    internal constructor(personalFeedResponse: GetPersonalFeedResponse) : this(
        personalFeedResponse.items.filterNotNull(),
        personalFeedResponse.showZeroState,
    )

    /**
     * The default is an empty feed with showZeroState set to true.
     */
    constructor() : this(
        listOf(),
        true,
    )
}
