/*
 * Holds serializable display data for a forecast entry: text, an icon, a deep-link action, a tint
 * colour name and an analytics id.
 */
package co.cyranex.cyranex.features.storms.domain

import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

@Serializable
data class StormForecastData(
    val text: String,
    val icon: WebMedia,
    val action: DeepLinkAction,
    val tintColorName: String,
    val analyticsId: String
)
