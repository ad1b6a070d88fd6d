/*
 * Pairs a decoded payload of type T with its optional metadata.
 */
package co.cyranex.api.internalBackendApi

internal class InternalBackendResponse<T>(
    val data: T,
    val metadata: InternalBackendMetadata?
)
