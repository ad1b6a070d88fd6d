/*
 * Groupie list item that draws a sticky day header in the personal feed, showing a relative day
 * label and the formatted date of its section.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter

import android.view.View

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemPersonalFeedDayHeaderBinding
import co.cyranex.cyranex.utils.convertToDayNameAndDayInMonth
import co.cyranex.cyranex.utils.groupie.StickyHeader
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.daysCountSince

import com.xwray.groupie.viewbinding.BindableItem

import java.util.Date

class PersonalFeedDayHeaderItem(private val sectionHeaderDate: Date) :
    BindableItem<ItemPersonalFeedDayHeaderBinding>(), StickyHeader {

    override val isSticky = true

    override fun initializeViewBinding(view: View) = ItemPersonalFeedDayHeaderBinding.bind(view)

    override fun getLayout() = R.layout.item_personal_feed_day_header

    override fun bind(viewBinding: ItemPersonalFeedDayHeaderBinding, position: Int) {
        // Computed on every bind against SystemDate.now(), so a header that is bound again shows
        // the current day rather than the day the item was created.
        val diff = sectionHeaderDate.daysCountSince(SystemDate.now())
        // A count of 0 shows the today string and 1 shows the tomorrow string; any other count,
        // negative ones included, leaves the label blank.
        viewBinding.personalFeedDayHeaderDay.text = when (diff) {
            0 -> viewBinding.root.context.getString(R.string.all_today)
            1 -> viewBinding.root.context.getString(R.string.all_tomorrow)
            else -> ""
        }
        viewBinding.personalFeedDayHeaderDate.text = sectionHeaderDate.convertToDayNameAndDayInMonth()
    }
}
