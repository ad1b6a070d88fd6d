/*
 * Feed item for a severe weather alert: the shared feed fields of APersonalFeedItem plus the alert
 * payload.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.core.common.media.WebMedia
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PersonalFeedSevereWeatherAlertItem(
    override val id: String? = null,
    @Contextual override val time: Date,
    override val type: String,
    override val icon: WebMedia? = null,
    override val hash: String? = null,
    val data: PersonalFeedSevereWeatherAlertData,
) : APersonalFeedItem()
