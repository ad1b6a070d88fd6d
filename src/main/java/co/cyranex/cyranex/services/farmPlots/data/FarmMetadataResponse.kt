/*
 * Serializable wrapper that carries one FarmMetadata under the metadata key.
 */
package co.cyranex.cyranex.services.farmPlots.data

import kotlinx.serialization.Serializable

@Serializable
class FarmMetadataResponse(val metadata: FarmMetadata)
