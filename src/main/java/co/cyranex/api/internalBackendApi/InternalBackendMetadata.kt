/*
 * Carries optional response metadata, where totalItems stays null when the JSON omits it.
 */
package co.cyranex.api.internalBackendApi

import kotlinx.serialization.Serializable

@Serializable
internal class InternalBackendMetadata(
    val totalItems: Int? = null
)
