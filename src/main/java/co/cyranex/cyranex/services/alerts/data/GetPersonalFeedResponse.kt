/*
 * Gson-mapped body of the personal feed reply: the feed items and a flag telling whether to show
 * the zero state.
 */
package co.cyranex.cyranex.services.alerts.data

import co.cyranex.cyranex.services.alerts.domain.APersonalFeedItem
import com.google.gson.annotations.SerializedName

data class GetPersonalFeedResponse(
	@SerializedName("items") val items: List<APersonalFeedItem>,
	@SerializedName("showZeroState") val showZeroState: Boolean
)
