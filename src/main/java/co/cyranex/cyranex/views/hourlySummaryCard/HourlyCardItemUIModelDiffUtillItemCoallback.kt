/*
 * Decides for DiffUtil which hourly card items are the same entry and which have changed, so list
 * updates rebind only what differs.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import androidx.recyclerview.widget.DiffUtil

class HourlyCardItemUIModelDiffUtillItemCoallback : DiffUtil.ItemCallback<HourlyCardItemUIModel>() {
    override fun areItemsTheSame(oldItem: HourlyCardItemUIModel, newItem: HourlyCardItemUIModel): Boolean {
        // A realtime point and an ordinary hour that share an observation time count as different
        // items.
        return oldItem.observationTime == newItem.observationTime
                && oldItem.isRealtimePoint == newItem.isRealtimePoint
                && oldItem.isSunriseOrSunsetPoint == newItem.isSunriseOrSunsetPoint
    }

    override fun areContentsTheSame(oldItem: HourlyCardItemUIModel, newItem: HourlyCardItemUIModel): Boolean {
        // Called only after areItemsTheSame returns true, and any differing field marks the item
        // as changed.
        return oldItem.weatherCodeImageResource == newItem.weatherCodeImageResource
                && oldItem.probabilityOfPrecipitation == newItem.probabilityOfPrecipitation
                && oldItem.value == newItem.value
                && oldItem.useSmallerTextSize == newItem.useSmallerTextSize
    }
}
