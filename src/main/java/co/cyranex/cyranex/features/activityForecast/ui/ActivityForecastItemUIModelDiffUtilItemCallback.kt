package co.cyranex.cyranex.features.activityForecast.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * An item is one hour, known by its date; its content is what the model's equals compares.
 */
class ActivityForecastItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ActivityForecastItemUIModel>() {

    override fun areItemsTheSame(oldItem: ActivityForecastItemUIModel, newItem: ActivityForecastItemUIModel) =
        oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: ActivityForecastItemUIModel, newItem: ActivityForecastItemUIModel) =
        oldItem == newItem
}
