package co.cyranex.cyranex.features.addActivities.ui.labelItems

import androidx.recyclerview.widget.DiffUtil

/**
 * A label is one row; it is redrawn when its name, icon or selection changes.
 */
class ActivityLabelsBarItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ActivityLabelsBarItemUIModel>() {

    override fun areItemsTheSame(oldItem: ActivityLabelsBarItemUIModel, newItem: ActivityLabelsBarItemUIModel) =
        oldItem.labelId == newItem.labelId

    override fun areContentsTheSame(oldItem: ActivityLabelsBarItemUIModel, newItem: ActivityLabelsBarItemUIModel) =
        oldItem.name == newItem.name && oldItem.iconUrl == newItem.iconUrl && oldItem.isSelected == newItem.isSelected
}
