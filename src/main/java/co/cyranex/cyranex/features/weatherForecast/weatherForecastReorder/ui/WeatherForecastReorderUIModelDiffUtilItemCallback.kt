/*
 * Matches reorder rows by their feed component. A row keeps its identity as it changes position,
 * and it is rebound only when the model's equals reports a difference.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import androidx.recyclerview.widget.DiffUtil

class WeatherForecastReorderUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<WeatherForecastReorderUIModel>() {

    /**
     * A row is its feed component, which appears once in the order.
     */
    override fun areItemsTheSame(oldItem: WeatherForecastReorderUIModel, newItem: WeatherForecastReorderUIModel): Boolean =
        oldItem.forecastFeedComponent == newItem.forecastFeedComponent

    /**
     * Any difference found by the model's equals rebinds the row in place.
     */
    override fun areContentsTheSame(oldItem: WeatherForecastReorderUIModel, newItem: WeatherForecastReorderUIModel): Boolean =
        oldItem == newItem
}
