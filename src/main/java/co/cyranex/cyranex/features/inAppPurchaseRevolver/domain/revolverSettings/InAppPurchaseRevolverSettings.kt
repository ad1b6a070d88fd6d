/*
 * Serializable height and plan settings; defaults let decoding omit either field.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverSettings

import kotlinx.serialization.Serializable

@Serializable
data class InAppPurchaseRevolverSettings(
    val height: Float = 0f,
    val plan: String = ""
)
