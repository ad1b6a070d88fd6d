/*
 * Tells RecyclerView's DiffUtil which feed items match and whether their contents changed. Only
 * weather report items and ad items are compared.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import androidx.recyclerview.widget.DiffUtil

import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem

class InAppContentFeedItemsDiffUtilItemCallback : DiffUtil.ItemCallback<IInAppContentFeedItem>() {
    override fun areItemsTheSame(
        oldItem: IInAppContentFeedItem,
        newItem: IInAppContentFeedItem,
    ): Boolean {
        // Identity is decided by type alone: any two report items match, as do any two ad items. A
        // report paired with an ad never matches.
        return (oldItem is WeatherReportItem && newItem is WeatherReportItem) ||
                (oldItem is InAppContentFeedAdItem && newItem is InAppContentFeedAdItem)
    }

    override fun areContentsTheSame(
        oldItem: IInAppContentFeedItem,
        newItem: IInAppContentFeedItem,
    ): Boolean {
        // A safe cast yields null for the other type, so for two ads this is null versus null and
        // only the ad comparison matters.
        val reportItemsChanged = (oldItem as? WeatherReportItem) != (newItem as? WeatherReportItem)
        val adItemsChanged = (oldItem as? InAppContentFeedAdItem) != (newItem as? InAppContentFeedAdItem)
        // Contents match only when both typed comparisons are equal, using each class's equals.
        return !(reportItemsChanged || adItemsChanged)
    }
}
