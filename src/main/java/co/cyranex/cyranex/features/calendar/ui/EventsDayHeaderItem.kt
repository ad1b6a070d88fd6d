/*
 * A sticky day header row that binds the short weekday name and the day of the month of one date
 * into item_events_day_header.
 */
package co.cyranex.cyranex.features.calendar.ui

import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToDayInMonth
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.groupie.StickyHeader
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Date

class EventsDayHeaderItem(private val sectionHeaderDate: Date) :
    Item(), StickyHeader {
    override fun getLayout(): Int = R.layout.item_events_day_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.calendarEventDayHeader_shortDay).text = sectionHeaderDate.convertToShortDayOfWeek()
            findViewById<TextView>(R.id.calendarEventDayHeader_dayOfMonth).text = sectionHeaderDate.convertToDayInMonth()
        }
    }

    /**
     * Constant true, so every instance of this header is marked sticky.
     */
    override val isSticky: Boolean = true

}
