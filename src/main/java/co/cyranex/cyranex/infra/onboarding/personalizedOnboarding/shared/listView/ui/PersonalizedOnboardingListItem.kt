/*
 * Pairs a list option with a fixed selection flag and a check state, which alone can change in
 * place and starts as Hidden.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption

data class PersonalizedOnboardingListItem(val option: PersonalizedOnboardingListOption, val isSelected: Boolean = false, var checkState: OnboardingListCheckState = OnboardingListCheckState.Hidden)
