/*
 * Describes a subscription product for kotlinx.serialization and maps snake_case keys such as
 * duration_value and trial_available onto Kotlin properties.
 */
package co.cyranex.cyranex.services.purchases.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each key is optional when decoding: missing duration or trial
 * keys decode to null, and a missing type decodes as Subscription.
 */
@Serializable
class CyranexSubscriptionIdentifier(val identifier: String = "",
                                      @SerialName("duration_value")
                                      val durationValue: Int? = null,
                                      @SerialName("duration_unit")
                                      val durationUnit: String? = null,
                                      @SerialName("analytic_identifier")
                                      val analyticsId: String = "",
                                      @SerialName("trial_available")
                                      val isTrialAvailable: Boolean? = null,
                                      val type: CyranexSubscriptionType = CyranexSubscriptionType.Subscription)
