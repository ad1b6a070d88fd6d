/*
 * Models a serializable crop choice that may nest further choices.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

/**
 * An omitted displayName defaults to id, and an omitted solidIcon defaults to icon.
 */
@Serializable
data class CropOption(
    val id: String,
    val type: String,
    val options: List<CropOption> = listOf(),
    val displayName: String? = id,
    val icon: WebMedia? = null,
    val solidIcon: WebMedia? = icon,
    val color: String? = null,
)
