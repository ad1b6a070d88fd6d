/*
 * Serializable perimeter radius paired with a color string, whose JSON key is "color".
 */
package co.cyranex.core.models.internalBackendApi.lightningPerimeter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LightningPerimeterMetadata(
    val radius: Double,
    @SerialName("color") val hexColor: String
)
