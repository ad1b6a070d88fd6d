/*
 * Serializable record of one selectable onboarding list option with a required id and title.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain

import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

/**
 * Subtitle and icon default to null when omitted.
 */
@Serializable
data class PersonalizedOnboardingListOption(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val icon: WebMedia? = null
)
