/*
 * Renders one custom alert as a row in the personal feed list. bind fills the shared alert layout
 * from the UI model's alert and location, and sends taps to whatever listener the base item holds.
 * A tap on the row passes the whole UI model to the listener. A tap on the menu button passes only
 * the alert and the menu view.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items

import android.view.View
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemPersonalFeedAlertBinding
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.CustomAlertPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PersonalFeedGroupieAdapter
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class CustomAlertPersonalFeedItem(private val item: CustomAlertPersonalFeedUIModel) :
    GroupieBindableItem<ItemPersonalFeedAlertBinding, PersonalFeedGroupieAdapter.IPersonalFeedItemListener>(),
    IPersonalFeedItem {

    /**
     * Read once when the item is built; it is null whenever the alert has no id.
     */
    override val alertItemServerId: String? = item.alert.id

    override fun initializeViewBinding(view: View): ItemPersonalFeedAlertBinding =
        ItemPersonalFeedAlertBinding.bind(view)

    override fun bind(viewBinding: ItemPersonalFeedAlertBinding, position: Int) {
        // Selected state on the card marks unread alerts, and it is reassigned on every bind, so a
        // reused view never keeps an old value.
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutCard.isSelected = item.isUnread
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTypeIcon.apply {
            // The icon is hidden and its image cleared before the null check, so an alert without
            // an icon leaves no image from an earlier bind; the code below never calls show on it.
            hide()
            setImageResource(0)
            if (item.alert.icon != null) {
                WebMediaLoader.load(
                    item.alert.icon,
                    viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTypeIcon,
                    viewBinding.personalFeedAlertItemIncludeLayout.root.context,
                    viewBinding.personalFeedAlertItemIncludeLayout.root
                )
                clipToOutline = true
            }
        }
        // A missing text gives an empty title rather than leaving the previous one.
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutTitle.text =
            item.alert.data.text?.displayableStyledText ?: ""
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationIcon.isSelected = true
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationIcon.setImageResource(item.location.locationType.imageResource)
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutLocationName.text =
            item.location.getNameBasedOnType(viewBinding.root.context)
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutArrow.show()
        // itemListener is read when the tap happens, not at bind time, and a null listener makes
        // the tap do nothing.
        viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutMenu.setOnClickListener {
            itemListener?.onMenuClick(
                item.alert,
                viewBinding.personalFeedAlertItemIncludeLayout.personalFeedAlertLayoutMenu
            )
        }

        viewBinding.root.setOnClickListener { itemListener?.onCustomAlertClick(item) }
    }

    override fun getLayout() = R.layout.item_personal_feed_alert


}
