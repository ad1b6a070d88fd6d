/*
 * Builds a Groupie list row that shows an alert's location name and how long ago the alert was
 * updated, expressed in the largest whole unit of days, hours or minutes. bind fills the two text
 * views through the view-lookup extension properties, formats the age with getLastUpdateString,
 * and attaches a scale animation to the row.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.scaleAnimateOnClick
import co.cyranex.core.date.SystemDate
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * These extension properties call findViewById on every access, so each read during bind does a
 * fresh lookup.
 */
private val View.forecastWatcherLocationItem_locationName: TextView get() = findViewById(R.id.forecastWatcherLocationItem_locationName)
private val View.forecastWatcherLocationItem_lastUpdated: TextView get() = findViewById(R.id.forecastWatcherLocationItem_lastUpdated)

class ForecastWatcherLocationItem(
    val date: Date,
    val ccAlert: CCAlert,
    val location: Location
): Item() {

    override fun getLayout() = R.layout.item_forecast_watcher_location

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView) {
            forecastWatcherLocationItem_locationName.text = ccAlert.locationName
            forecastWatcherLocationItem_lastUpdated.text =
                context.getString(R.string.forecasttracker_updatedago_format, getLastUpdateString(ccAlert.updated, context))

            scaleAnimateOnClick(DOWN_SCALE, SCALE_DURATION_MILLISECONDS, UP_SCALE, SCALE_DURATION_MILLISECONDS, this)
            
        }
    }

    private fun getLastUpdateString(lastUpdated: Date, context: Context): String {
        // If updated is later than now, the interval is negative, so the days and hours checks
        // fail and the minute format receives zero or a negative count.
        val interval = SystemDate.now().time - lastUpdated.time

        val days = TimeUnit.MILLISECONDS.toDays(interval)
        // The condition means days > 0. For example, an interval of 90 minutes gives 0 days, so
        // control falls through and hours is 1, which goes to the hour format.
        if (days <= 0 == false) return context.getString(R.string.all_dayshortsuffix_format, days)

        val hours = TimeUnit.MILLISECONDS.toHours(interval)
        if (hours <= 0 == false) return context.getString(R.string.all_hourshortsuffix_format, hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(interval)
        return context.getString(R.string.all_minuteshortsuffix_format, minutes)
    }
    
}
