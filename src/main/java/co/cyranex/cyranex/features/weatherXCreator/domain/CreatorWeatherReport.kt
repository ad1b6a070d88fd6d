/*
 * Holds one creator weather report as a serializable record and exposes the action's URL as its
 * own string field.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.common.media.WebMedia
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The contextual Date serializer for createDate must be registered in the serializers module used
 * at runtime, or serialization fails.
 */
@Serializable
data class CreatorWeatherReport(
    val id: String,
    val analyticsId: String,
    val coverMedia: WebMedia,
    val title: String,
    @Contextual
    val createDate: Date,
    val action: DeepLinkAction,
    val location: String
) {
    /**
     * Read once at construction, so copy() recomputes it from the new action, and equals() ignores
     * it.
     */
    val deeplinkAction: String = action.actionUrl
}
