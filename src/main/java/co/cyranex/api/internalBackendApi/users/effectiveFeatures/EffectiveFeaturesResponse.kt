/*
 * Holds the decoded feature strings and a flag for each Features entry.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EffectiveFeaturesResponse(
    @SerialName("features")
    val features: List<String>?
) {
    /**
     * A null list makes every flag false, and matching is exact and case-sensitive.
     */
    val hasIntercom get() = features?.any { it == Features.Intercom.backendStr } ?: false

    val hasLightning get() = features?.any { it == Features.LIGHTNING.backendStr } ?: false

    val hasMetar get() = features?.any { it == Features.METAR.backendStr } ?: false
}
