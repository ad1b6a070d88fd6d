/*
 * Custom alert feed item for kotlinx.serialization, overriding the base item's fields and adding
 * its own payload.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Date needs a contextual serializer registered in the serializers module for time to encode.
 */
@Serializable
class PersonalFeedCustomAlertItem(
    override val id: String? = null,
    @Contextual override val time: Date,
    override val type: String,
    override val icon: WebMedia? = null,
    override val hash: String? = null,
    val data: PersonalFeedCustomAlertData,
) : APersonalFeedItem()
