/*
 * Serializable record of one personalized onboarding alert.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

/**
 * animationName has no default, so callers must pass it even when it is null.
 */
@Serializable
data class PersonalizedOnboardingAlert(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val icon: WebMedia? = null,
    val animationName: String?,
)
