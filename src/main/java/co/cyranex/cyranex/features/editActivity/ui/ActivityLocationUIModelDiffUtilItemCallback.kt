/*
 * Tells a list differ which location rows are the same item and when their registration state has
 * changed.
 */
package co.cyranex.cyranex.features.editActivity.ui

import androidx.recyclerview.widget.DiffUtil

class ActivityLocationUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ActivityLocationUIModel>() {

    override fun areItemsTheSame(oldItem: ActivityLocationUIModel, newItem: ActivityLocationUIModel): Boolean {
        return oldItem.location == newItem.location
    }

    /**
     * Only the flag is compared, so other differences in a matching location do not trigger a
     * rebind.
     */
    override fun areContentsTheSame(oldItem: ActivityLocationUIModel, newItem: ActivityLocationUIModel): Boolean {
        return oldItem.isRegisteredToActivity == newItem.isRegisteredToActivity
    }
}
