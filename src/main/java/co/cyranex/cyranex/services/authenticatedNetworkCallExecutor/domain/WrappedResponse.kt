/*
 * Envelope type: the decoded payload sits under a data field.
 */
package co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain

import kotlinx.serialization.Serializable

@Serializable
class WrappedResponse<T: Any>(val data: T)
