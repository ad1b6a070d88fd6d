/*
 * A precipitation alert feed item: the shared APersonalFeedItem fields plus its typed alert
 * payload.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class PersonalFeedPrecipitationAlertItem(
    override val id: String? = null,
    @Contextual override val time: Date,
    override val type: String,
    override val icon: WebMedia? = null,
    override val hash: String? = null,
    val data: PersonalFeedPrecipitationAlertData,
): APersonalFeedItem()
