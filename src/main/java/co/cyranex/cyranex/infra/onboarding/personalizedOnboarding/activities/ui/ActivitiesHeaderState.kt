/*
 * Pairs an enabled flag with a raw resource id, which @RawRes lets lint check.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

import androidx.annotation.RawRes

data class ActivitiesHeaderState(val isEnabled: Boolean, @RawRes val lottieResId: Int)
