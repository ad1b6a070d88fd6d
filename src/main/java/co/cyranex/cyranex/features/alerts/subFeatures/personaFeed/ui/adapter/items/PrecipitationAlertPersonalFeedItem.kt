/*
 * Renders one precipitation alert as a personal feed row. It uses the same layout and click wiring
 * as the custom alert row, but builds the title itself from the alert's condition, the time until
 * the alert and, when a timezone is known, the clock time at the alert's location. The row click
 * reports the UI model through onPrecipitationAlertClick, and the menu button reports the alert
 * and the menu view.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items

import android.view.View
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemPersonalFeedAlertBinding
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PersonalFeedGroupieAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PrecipitationAlertPersonalFeedUIModel
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedLocation
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.appendNotNull
import co.cyranex.cyranex.utils.extensions.getConditionString
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hoursIntervalSinceNow
import co.cyranex.core.extensions.minutesIntervalSinceNow
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class PrecipitationAlertPersonalFeedItem(private val item: PrecipitationAlertPersonalFeedUIModel) :
    GroupieBindableItem<ItemPersonalFeedAlertBinding, PersonalFeedGroupieAdapter.IPersonalFeedItemListener>(),
    IPersonalFeedItem {

    /**
     * Taken from the alert when the item is built and may be null.
     */
    override val alertItemServerId: String? = item.alert.id

    override fun initializeViewBinding(view: View): ItemPersonalFeedAlertBinding =
        ItemPersonalFeedAlertBinding.bind(view)

    override fun bind(viewBinding: ItemPersonalFeedAlertBinding, position: Int) {
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutCard.isSelected = item.isUnread
        // Cleared and hidden first, so a reused row keeps no old image; it is loaded again only
        // when the alert has an icon.
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTypeIcon.apply {
            hide()
            setImageResource(0)
            if(item.alert.icon != null){
                WebMediaLoader.load(
                    item.alert.icon,
                    viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTypeIcon,
                    viewBinding.personalFeedAlertItemIncludeLayout.root.context,
                    viewBinding.personalFeedAlertItemIncludeLayout.root
                )
                clipToOutline = true
            }
        }

        // The title uses the alert's own data location for timezone formatting, while the name and
        // icon below come from the UI model's location.
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTitle.text =
            generatePrecipitationChangeString(viewBinding, item.alert.data.location)
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationIcon.isSelected = true
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationIcon.setImageResource(item.location.locationType.imageResource)
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationName.text =
            item.location.getNameBasedOnType(viewBinding.root.context)
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutArrow.show()
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutMenu.setOnClickListener {
            itemListener?.onMenuClick(
                item.alert,
                viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutMenu
            )
        }

        viewBinding.root.setOnClickListener { itemListener?.onPrecipitationAlertClick(item) }
    }

    /**
     * Returns an empty string when no condition text is available; otherwise it joins the rain
     * label, the condition, the time until the alert and an optional absolute time.
     */
    private fun generatePrecipitationChangeString(
        viewBinding: ItemPersonalFeedAlertBinding,
        location: PersonalFeedLocation?
    ): String {
        val context = viewBinding.root.context
        val conditionString =
            item.alert.data.condition?.getConditionString(context.resources)
        // A null or empty condition blanks the whole title, not just the condition part.
        if (conditionString.isNullOrEmpty())
            return ""

        // Falls back to minutes when the alert is less than an hour away
        var durationHours = item.alert.time.hoursIntervalSinceNow()
        val suffix: Int
        // If the hour count is zero or negative, the minute count replaces it with the minute
        // suffix format. For example, an hour count of 0 and a minute count of 40 produce the
        // minute format with 40, and an hour count of 3 uses the hour format with 3.
        if (durationHours <= 0) {
            durationHours = item.alert.time.minutesIntervalSinceNow()
            suffix = R.string.all_minuteshortsuffix_format
        } else {
            suffix = R.string.all_hourshortsuffix_format
        }

        // Negative durations are clamped to 0 before formatting, so a minute count of -5 is shown
        // as 0; the absolute time part is added last.
        return StringBuilder()
            .append(context.getString(R.string.core_rain))
            .append(" ")
            .append(conditionString)
            .append(" in ")
            .append(context.getString(suffix, durationHours.takeIf { it >= 0 } ?: 0L))
            .appendNotNull(tryGetAbsoluteTimeString(location))
            .toString()
    }

    // Formats the alert time in the location's own timezone
    private fun tryGetAbsoluteTimeString(location: PersonalFeedLocation?): String? {
        // Without a location, or with a location that has no timezone, there is no absolute time
        // part.
        if (location == null || location.timezone == null)
            return null
        // The lambda assigns this variable and it is read after timezoneTravelTo returns, so the
        // result is non-null only if the block has run by then.
        var returnValue: String? = null
        SystemDate.timezoneTravelTo(location.timezone!!.gmtOffsetHoursString()) {
            returnValue =
                ", at about " + item.alert.time.convertToHourAndMinutesAMPM()
        }
        return returnValue
    }

    /**
     * Both alert row types use this same layout resource.
     */
    override fun getLayout() = R.layout.item_personal_feed_alert


}
