/*
 * A sticky month header row that shows the month name of one date in item_events_month_header's
 * title.
 */
package co.cyranex.cyranex.features.calendar.ui

import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToMonthName
import co.cyranex.cyranex.utils.groupie.StickyHeader
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Date

class EventsMonthHeaderItem(private val sectionHeaderDate: Date) :
    Item(), StickyHeader {
    override fun getLayout(): Int = R.layout.item_events_month_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.calendarEventMonthHeader_title).text = sectionHeaderDate.convertToMonthName()
    }

    /**
     * Constant true, like the day header; the two header kinds differ only in layout and text.
     */
    override val isSticky: Boolean = true

}
