/*
 * Serializable settings-banner data, where every field has a default, so kotlinx.serialization can
 * decode input that omits any of them.
 */
package co.cyranex.cyranex.features.settings.domain

import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

@Serializable
class SettingsBanner(
    val media: WebMedia = WebMedia.DEFAULT,
    val messageText: String = "",
    val analyticsId: String = "",
    val action: DeepLinkAction = DeepLinkAction.DEFAULT
)
