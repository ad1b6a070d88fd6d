/*
 * Holds three text fields that kotlinx.serialization can encode and decode.
 */
package co.cyranex.cyranex.features.lightning.lightningModal.domain

import kotlinx.serialization.Serializable

/**
 * Each field has a default of "", so input that leaves a field out still decodes.
 */
@Serializable
class LightningNonPremiumModalData(
    val mapOverylayButtonText: String = "",
    val goPremiumDescription: String = "",
    val goPremiumCTA: String = ""
)
