/*
 * A serializable step that names one navigation destination id.
 */
package co.cyranex.cyranex.infra.deepLink

import kotlinx.serialization.Serializable

@Serializable
class DeepLinkStep(
    val destinationId: Int
)
