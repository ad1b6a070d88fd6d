/*
 * Lets the creator reports list keep each report's row by id across updates and rebind it when the
 * report's equals sees a change.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import androidx.recyclerview.widget.DiffUtil

import co.cyranex.cyranex.features.weatherXCreator.domain.CreatorWeatherReport

/**
 * A report is known by its id.
 */
class WeatherXCreatorReportsDiffUtilItemCallback : DiffUtil.ItemCallback<CreatorWeatherReport>() {

    override fun areItemsTheSame(oldItem: CreatorWeatherReport, newItem: CreatorWeatherReport) =
        oldItem.id == newItem.id

    /**
     * Full equality, so an edit to any compared field of the same report rebinds its row.
     */
    override fun areContentsTheSame(oldItem: CreatorWeatherReport, newItem: CreatorWeatherReport) =
        oldItem == newItem
}
