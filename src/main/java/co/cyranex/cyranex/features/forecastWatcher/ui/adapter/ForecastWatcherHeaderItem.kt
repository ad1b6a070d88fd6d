/*
 * Binds a sticky list header for one date in a Groupie list: the title shows the month name and
 * day of month, and the subtitle shows the day name. The two extension properties look their views
 * up by id on every bind, so the layout from getLayout must contain both ids.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui.adapter

import android.view.View
import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.groupie.StickyHeader
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Date

private val View.forecastTrackerHeader_title: TextView get() = findViewById(R.id.forecastTrackerHeader_title)
private val View.forecastTrackerHeader_subtitle: TextView get() = findViewById(R.id.forecastTrackerHeader_subtitle)

class ForecastWatcherHeaderItem(private val sectionHeaderDate: Date) : Item(), StickyHeader {

    // Always true, so every header of this kind reports itself as sticky.
    override val isSticky = true


    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        with(viewHolder.itemView) {
            forecastTrackerHeader_title.text = sectionHeaderDate.convertToMonthNameAndDayOfMonth()
            forecastTrackerHeader_subtitle.text = sectionHeaderDate.convertToDayName()
        }
    }

    override fun getLayout() = R.layout.item_forecast_watcher_header
}
