/*
 * Groupie adapter for the personal feed, typed to view-binding view holders and to the nested
 * listener contract. The listener has one click callback for each of the three alert UI models. It
 * also has a menu callback that receives the domain feed item together with the view to anchor on.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.utils.groupie.GroupieAdapter
import co.cyranex.cyranex.utils.groupie.IGroupieItemListener
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PersonalFeedGroupieAdapter :
    GroupieAdapter<GroupieViewHolder<ViewBinding>, PersonalFeedGroupieAdapter.IPersonalFeedItemListener>() {
    interface IPersonalFeedItemListener : IGroupieItemListener {
        fun onSevereAlertClick(personalFeedItem: SevereWeatherPersonalFeedUIModel)
        fun onPrecipitationAlertClick(personalFeedItem: PrecipitationAlertPersonalFeedUIModel)
        fun onCustomAlertClick(personalFeedItem: CustomAlertPersonalFeedUIModel)
        fun onMenuClick(feedItem: APersonalFeedItem, anchorView: View)
    }
}
