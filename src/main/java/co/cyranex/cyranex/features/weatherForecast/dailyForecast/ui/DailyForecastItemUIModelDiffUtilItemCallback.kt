/*
 * Tells a RecyclerView's DiffUtil which daily forecast rows are the same item and whether their
 * shown content changed, so only affected rows are rebound. Rows of different classes never match,
 * section headers match on title, and day rows match on date and coordinate.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.recyclerview.widget.DiffUtil

class DailyForecastItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<IDailyForecastItemUIModel>() {
    override fun areItemsTheSame(
        oldItem: IDailyForecastItemUIModel,
        newItem: IDailyForecastItemUIModel
    ): Boolean {
        // A header never matches a day row, so after this check the casts below cannot fail.
        if (oldItem::class != newItem::class) {
            return false
        }

        return when (oldItem) {
            is DailyForecastSectionUIModel -> {
                val newSection = newItem as? DailyForecastSectionUIModel ?: return false

                oldItem.title == newSection.title
            }
            is DailyForecastDayUIModel -> {
                val newDay = newItem as? DailyForecastDayUIModel ?: return false

                // Identity ignores the forecast values, so a day whose numbers change is updated
                // in place rather than removed and re-added.
                oldItem.observationDate == newDay.observationDate
                        && oldItem.coordinate == newDay.coordinate
            }
        }
    }

    override fun areContentsTheSame(
        oldItem: IDailyForecastItemUIModel,
        newItem: IDailyForecastItemUIModel
    ): Boolean {
        if (oldItem::class != newItem::class) {
            return false
        }

        return when (oldItem) {
            is DailyForecastSectionUIModel -> {
                val newSection = newItem as? DailyForecastSectionUIModel ?: return false

                // A header's only compared field is its title, so the same item always has the
                // same content.
                oldItem.title == newSection.title
            }
            is DailyForecastDayUIModel -> {
                val newDay = newItem as? DailyForecastDayUIModel ?: return false

                oldItem.equalsByContent(newDay)
            }
        }
    }
}
