/*
 * Tells RecyclerView's DiffUtil how to match old and new ForecastItemUIModel rows and whether a
 * matched row needs rebinding.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.recyclerview.widget.DiffUtil

class ForecastItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ForecastItemUIModel>() {
    override fun areItemsTheSame(oldItem: ForecastItemUIModel, newItem: ForecastItemUIModel): Boolean {
        // A row's identity is its date plus its coordinate, so the same day at another location
        // counts as a different row.
        return oldItem.observationDate == newItem.observationDate
                && oldItem.coordinate == newItem.coordinate
    }

    override fun areContentsTheSame(oldItem: ForecastItemUIModel, newItem: ForecastItemUIModel): Boolean {
        // Only these fields are compared; the location name and the tag are not checked here.
        return oldItem.isWatched == newItem.isWatched
                && oldItem.minMaxRatioMap == newItem.minMaxRatioMap
                && oldItem.shortDay == newItem.shortDay
                && oldItem.dayInMonth == newItem.dayInMonth
                && oldItem.dailyMixedWeatherCode == newItem.dailyMixedWeatherCode
                && oldItem.precipitationProbability == newItem.precipitationProbability
    }

}
