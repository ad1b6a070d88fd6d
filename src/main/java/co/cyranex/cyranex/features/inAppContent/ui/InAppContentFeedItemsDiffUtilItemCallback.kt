/*
 * Tells the paging list differ how to match feed entries: any two articles, or any two ads, count
 * as the same slot, and their contents match only when their own equality holds.
 */
package co.cyranex.cyranex.features.inAppContent.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem

class InAppContentFeedItemsDiffUtilItemCallback : DiffUtil.ItemCallback<IInAppContentFeedItem>() {
    override fun areContentsTheSame(
        oldItem: IInAppContentFeedItem,
        newItem: IInAppContentFeedItem
    ): Boolean {
        // Each safe cast yields null for the other kind. For two ads, the article comparison is
        // null == null and passes, which leaves the answer to ad equality; an article compared
        // with an ad fails.
        val isSameFeedItem =
            (oldItem as? InAppContentFeedItem) == (newItem as? InAppContentFeedItem)
        val isSameAdItem = (oldItem as? InAppContentFeedAdItem) == (newItem as? InAppContentFeedAdItem)
        return isSameFeedItem && isSameAdItem
    }

    override fun areItemsTheSame(
        oldItem: IInAppContentFeedItem,
        newItem: IInAppContentFeedItem
    ): Boolean {
        // Kind alone decides identity, so a different article in the same slot counts as a changed
        // item.
        val isBothFeedItem = oldItem is InAppContentFeedItem && newItem is InAppContentFeedItem
        val isBothAdsItem = oldItem is InAppContentFeedAdItem && newItem is InAppContentFeedAdItem

        return isBothFeedItem || isBothAdsItem
    }
}
