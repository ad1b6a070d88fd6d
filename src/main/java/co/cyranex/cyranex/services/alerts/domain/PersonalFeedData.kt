/*
 * Holds the personal feed items and the zero-state flag, built either from a feed response or as
 * an empty default.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.services.alerts.data.GetPersonalFeedResponse

import com.google.gson.annotations.SerializedName

data class PersonalFeedData(
    @SerializedName("items") val items: List<APersonalFeedItem>,
    @SerializedName("showZeroState") val showZeroState: Boolean
) {
    /**
     * Null items in the response are dropped here.
     */
    constructor(personalFeedResponse: GetPersonalFeedResponse) :
            this(personalFeedResponse.items.filterNotNull(), personalFeedResponse.showZeroState)

    constructor() : this(emptyList(), true)
}
