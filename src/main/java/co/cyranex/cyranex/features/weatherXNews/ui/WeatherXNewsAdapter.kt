/*
 * Shows a paged RecyclerView feed that mixes weather reports with native ads. getItemViewType tags
 * each position with an enum ordinal, and onCreateViewHolder turns that ordinal back into a report
 * or ad holder. onBindViewHolder then hands the item to the holder's bind, which ignores items of
 * the wrong kind. Report clicks go to the optional listener, which the holders can read because
 * they are inner classes of the adapter.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.databinding.ItemInAppContentFeedAdBinding
import co.cyranex.cyranex.databinding.ItemWeatherxNewsReportBinding
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem
import co.cyranex.cyranex.services.weatherX.ui.getReportCreationString
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getDrawableIcon
import co.cyranex.cyranex.utils.extensions.getTitle
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.cyranex.views.extensions.setWebMedia
import co.cyranex.core.extensions.showOrHideByCondition

class WeatherXNewsAdapter
    :
    PagingDataAdapter<IInAppContentFeedItem, WeatherXNewsAdapter.AInAppContentViewHolder<*>>(
        InAppContentFeedItemsDiffUtilItemCallback())
{
    // Read when a click happens rather than at bind time, so setting or clearing it later affects
    // rows already on screen; while it is null, clicks do nothing.
    var listener: IListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            AInAppContentViewHolder<*> {
        val type = ViewHolderType.fromInt(viewType)
        return when (type) {
            ViewHolderType.Report -> {
                val binding = ItemWeatherxNewsReportBinding.inflate(
                    parent.inflater,
                    parent,
                    false)
                ReportViewHolder(binding)
            }
            ViewHolderType.Ad -> {
                val binding = ItemInAppContentFeedAdBinding.inflate(
                    parent.inflater,
                    parent,
                    false)
                AdViewHolder(binding)
            }
        }
    }

    // Anything that is not an ad, including a null placeholder, is treated as a report. For
    // example, an ad at position 3 yields 1 (Ad) and a report yields 0 (Report).
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is InAppContentFeedAdItem) {
            ViewHolderType.Ad.ordinal
        }
        else {
            ViewHolderType.Report.ordinal
        }
    }

    override fun onBindViewHolder(
        holder: AInAppContentViewHolder<*>,
        position: Int)
    {
        val item = getItem(position)
        // getItem returns null for placeholders that are not yet loaded; in that case the holder
        // keeps showing whatever it last bound.
        item?.let {
            holder.bind(it)
        }
    }

    interface IListener {
        fun onItemClick(item: IInAppContentFeedItem)
    }

    // View types are the ordinals of this enum
    private enum class ViewHolderType {
        Report,
        Ad;

        companion object {
            /**
             * Only ordinals produced by getItemViewType arrive here. Any other value would fall
             * outside the array's bounds and throw.
             */
            fun fromInt(ordinalValue: Int): ViewHolderType {
                return ViewHolderType.values()[ordinalValue]
            }
        }
    }

    // Generic over the binding, so each subclass gets typed access to its own views while the
    // adapter handles all holders through the star projection.
    abstract inner class AInAppContentViewHolder<V : ViewBinding>(protected val viewBinding: V) :
        RecyclerView.ViewHolder(viewBinding.root)
    {
        abstract fun bind(currentItem: IInAppContentFeedItem)
    }

    inner class ReportViewHolder(viewBinding: ItemWeatherxNewsReportBinding) :
        AInAppContentViewHolder<ItemWeatherxNewsReportBinding>(viewBinding)
    {
        override fun bind(currentItem: IInAppContentFeedItem)
        {
            // A mismatched item leaves the recycled views unchanged instead of failing.
            if (currentItem !is WeatherReportItem) return

            viewBinding.weatherXNewsReportItemImage.setWebMedia(currentItem.coverMedia)
            viewBinding.weatherXNewsReportItemTitle.text = currentItem.title
            viewBinding.weatherXNewsReportItemCreatorImage.setWebMedia(
                currentItem.creator.image,
                shouldCircleCrop = true)
            viewBinding.weatherXNewsReportItemCreatorName.text = currentItem.creator.name
            viewBinding.weatherXNewsReportItemTime.text = getReportCreationString(
                currentItem.createDate, viewBinding.context)
            // Reassigned on every bind so that a recycled row reports its current item, not the
            // one it showed before.
            viewBinding.root.setOnClickListener {
                listener?.onItemClick(currentItem)
            }
        }
    }

    inner class AdViewHolder(viewBinding: ItemInAppContentFeedAdBinding) :
        AInAppContentViewHolder<ItemInAppContentFeedAdBinding>(viewBinding)
    {
        override fun bind(currentItem: IInAppContentFeedItem)
        {
            if (currentItem !is InAppContentFeedAdItem) return

            val ad = currentItem.ad

            // Asset views are registered on the native ad view before setNativeAd runs at the end,
            // so the ad view knows which children hold the icon, headline, advertiser, rating and
            // call to action.
            viewBinding.inAppContentFeedAdItemNativeAdView.iconView =
                viewBinding.inAppContentFeedAdItemIcon
            viewBinding.inAppContentFeedAdItemNativeAdView.headlineView =
                viewBinding.inAppContentFeedAdItemTitle
            viewBinding.inAppContentFeedAdItemNativeAdView.advertiserView =
                viewBinding.inAppContentFeedAdItemAdvertiser
            viewBinding.inAppContentFeedAdItemNativeAdView.starRatingView =
                viewBinding.inAppContentFeedAdItemRatingBar
            viewBinding.inAppContentFeedAdItemNativeAdView.callToActionView =
                viewBinding.inAppContentFeedAdItemCallToAction

            viewBinding.inAppContentFeedAdItemIcon.setImageDrawable(ad.getDrawableIcon())
            // Each asset view's content and visibility are set on every bind because holders are
            // recycled; skipping one would leave the previous ad's value visible.
            viewBinding.inAppContentFeedAdItemIcon.showOrHideByCondition(
                ad.getDrawableIcon() != null)

            viewBinding.inAppContentFeedAdItemTitle.text = ad.getTitle()

            viewBinding.inAppContentFeedAdItemAdvertiser.setHideableText(ad.advertiser)
            viewBinding.inAppContentFeedAdItemRatingBar.showOrHideByCondition(ad.starRating != null)
            // With no rating the bar is hidden and reset to 0f. For example, a rating of 4.5 shows
            // as 4.5f and null becomes 0f.
            viewBinding.inAppContentFeedAdItemRatingBar.rating = ad.starRating?.toFloat() ?: 0f
            viewBinding.inAppContentFeedAdItemRatingLabel.setHideableText(
                ad.starRating?.toString())

            viewBinding.inAppContentFeedAdItemCallToAction.text = ad.callToAction
            viewBinding.inAppContentFeedAdItemCallToAction.showOrHideByCondition(ad.callToAction != null)

            viewBinding.inAppContentFeedAdItemNativeAdView.setNativeAd(ad)
        }
    }
}
