package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * An item is the same option when its id is; it is rebound when anything in it changed, such as
 * its selection or check state.
 */
class PersonalizedOnboardingListItemUtilItemCallback : DiffUtil.ItemCallback<PersonalizedOnboardingListItem>() {
    override fun areItemsTheSame(oldItem: PersonalizedOnboardingListItem, newItem: PersonalizedOnboardingListItem) =
        oldItem.option.id == newItem.option.id

    override fun areContentsTheSame(oldItem: PersonalizedOnboardingListItem, newItem: PersonalizedOnboardingListItem) =
        oldItem == newItem
}
