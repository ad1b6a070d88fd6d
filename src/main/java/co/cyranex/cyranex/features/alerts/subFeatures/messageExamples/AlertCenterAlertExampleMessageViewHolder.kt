/*
 * Binds an example message into the alert center feed layout. The location row is fixed to the
 * home label and icon, and the title shows the message's styled text. The type icon depends on the
 * message's subclass: a bundled drawable is used when the icon's media URL matches a resource key,
 * otherwise the web loader fetches it into the view.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemAlertCenterAlertExampleMessageBinding
import co.cyranex.cyranex.databinding.LayoutPersonalFeedAlertBinding
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.utils.ResourceMapper

class AlertCenterAlertExampleMessageViewHolder(viewBinding: ItemAlertCenterAlertExampleMessageBinding) :
    AlertExampleMessageViewHolder<ItemAlertCenterAlertExampleMessageBinding>(viewBinding)
{
    override fun bind(alertExampleMessage: AlertExampleMessage)
    {
        with(viewBinding.alertCenterAlertExampleMessageItemIncludeLayout) {
            // The location is always shown as Home, whatever the message holds.
            personalFeedAlertLayoutLocationName.text = getString(R.string.all_home)
            personalFeedAlertLayoutLocationIcon.setImageResource(LocationType.Home.imageResource)
            personalFeedAlertLayoutTitle.text = alertExampleMessage.text.displayableStyledText
            trySetIcon(this, alertExampleMessage)
        }
    }

    private fun trySetIcon(binding: LayoutPersonalFeedAlertBinding, alertExampleMessage: AlertExampleMessage)
    {
        // Messages that are not alert-center examples, or that have no icon, clear the image so a
        // recycled view does not keep an earlier item's icon.
        val alertIcon = (alertExampleMessage as? AlertCenterAlertExampleMessage)?.icon ?: run {
            binding.personalFeedAlertLayoutTypeIcon.setImageDrawable(null)
            return
        }

        binding.personalFeedAlertLayoutTypeIcon.clipToOutline = true
        val drawable = ResourceMapper.tryGetDrawableIdByKey(viewBinding.root.context, alertIcon.mediaUrl)
        drawable?.let { binding.personalFeedAlertLayoutTypeIcon.setImageResource(it) } ?: WebMediaLoader.load(
            alertIcon,
            binding.personalFeedAlertLayoutTypeIcon,
            binding.root.context,
            binding.root)
    }
}
