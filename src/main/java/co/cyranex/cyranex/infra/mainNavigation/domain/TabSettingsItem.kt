/*
 * Holds one navigation tab's serializable settings. Every field has a default, so input that omits
 * keys still decodes.
 */
package co.cyranex.cyranex.infra.mainNavigation.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form, titleStringKey uses the name title_key. The other properties keep their own
 * names.
 */
@Serializable
data class TabSettingsItem(
    val id: String = "",
    val action: String = "",
    @SerialName("title_key")
    val titleStringKey: String = "",
    val title: String = "",
    val image: WebMedia = WebMedia.DEFAULT,
    val selectedImage: WebMedia = WebMedia.DEFAULT,
    val analyticsId: String = ""
)
