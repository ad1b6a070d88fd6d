/*
 * Serializable lists of perimeter radii and their metadata, the latter read from the JSON key
 * "metadata".
 */
package co.cyranex.core.models.internalBackendApi.lightningPerimeter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LightningPerimeters(
    val radiuses: List<Double>,
    @SerialName("metadata") val metaData: List<LightningPerimeterMetadata>
)
