/*
 * Serializable holder for a response field whose value may be absent, defaulting to null.
 */
package co.cyranex.core.common

import kotlinx.serialization.Serializable

@Serializable
class HYPResponseValue<T>(
    val value: T? = null
)
