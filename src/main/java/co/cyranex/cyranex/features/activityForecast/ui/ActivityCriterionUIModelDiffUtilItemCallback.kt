package co.cyranex.cyranex.features.activityForecast.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A criterion is one row, known by its id; it is redrawn when its name or icon changes.
 */
class ActivityCriterionUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ActivityCriterionUIModel>() {

    override fun areItemsTheSame(oldItem: ActivityCriterionUIModel, newItem: ActivityCriterionUIModel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ActivityCriterionUIModel, newItem: ActivityCriterionUIModel) =
        oldItem.name == newItem.name && oldItem.iconUrl == newItem.iconUrl
}
