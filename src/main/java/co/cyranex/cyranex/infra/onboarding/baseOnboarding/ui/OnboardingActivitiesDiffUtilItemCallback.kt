package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * An activity is the same item when its id is; its row changes when its selection does.
 */
class OnboardingActivitiesDiffUtilItemCallback : DiffUtil.ItemCallback<OnboardingActivityItemUIModel>() {
    override fun areItemsTheSame(oldItem: OnboardingActivityItemUIModel, newItem: OnboardingActivityItemUIModel) =
        oldItem.activityId == newItem.activityId

    override fun areContentsTheSame(oldItem: OnboardingActivityItemUIModel, newItem: OnboardingActivityItemUIModel) =
        oldItem.isSelected == newItem.isSelected
}
