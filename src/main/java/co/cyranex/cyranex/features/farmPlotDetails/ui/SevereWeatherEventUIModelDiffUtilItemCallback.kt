package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * An event row is known by what it shows, its icon and text.
 */
class SevereWeatherEventUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<SevereWeatherEventUIModel>() {

    override fun areItemsTheSame(oldItem: SevereWeatherEventUIModel, newItem: SevereWeatherEventUIModel) =
        oldItem.icon == newItem.icon && oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: SevereWeatherEventUIModel, newItem: SevereWeatherEventUIModel) =
        oldItem == newItem
}
