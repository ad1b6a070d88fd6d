/*
 * Feeds a two-column paged grid of article cards and ad cards. getItemViewType sorts each entry
 * into header, item or ad by its type and by whether it is the header-flagged article at position
 * 0. onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the entry to
 * that holder's bind. getGridItemSpanForPosition reuses the same sorting, so the header and most
 * ads stretch across both columns. The ad layout is chosen from remote config once, when the
 * adapter is built, and card and share clicks go to the optional listener.
 */
package co.cyranex.cyranex.features.inAppContent.ui

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemInAppContentAdFeedItemBinding
import co.cyranex.cyranex.databinding.ItemInAppContentFeedItemBinding
import co.cyranex.cyranex.databinding.ItemInAppContentHeaderFeedItemBinding
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.convertToShortMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.convertToShortMonthNameAndYear
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addYear
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.tryParseColorOrDefault
import java.util.Date

/**
 * The listener is read at click time rather than captured at bind time, so assigning it later
 * still reaches cards that are already bound.
 */
class InAppContentFeedAdapter(
    var listener: IInAppContentFeedListener? = null
) : PagingDataAdapter<IInAppContentFeedItem, InAppContentFeedAdapter.ViewHolder<out ViewBinding>>(InAppContentFeedItemsDiffUtilItemCallback()) {

    companion object {
        /**
         * With two columns, HEADER_SPAN_SIZE of 2 fills a row and ITEM_SPAN_SIZE of 1 takes half
         * of it.
         */
        const val NUMBER_OF_COLUMNS = 2
    }

    /**
     * The ordinals of these constants serve as RecyclerView view type ints in both directions, so
     * their order only has to stay consistent with fromInt.
     */
    private enum class ViewHolderType {
        HEADER,
        ITEM,
        Ad;

        companion object {
            /**
             * Reverses ordinal; an int that getItemViewType did not produce falls outside values()
             * and throws an index exception.
             */
            fun fromInt(ordinalValue: Int): ViewHolderType {
                return values()[ordinalValue]
            }
        }
    }

    interface IInAppContentFeedListener {
        fun onItemClick(feedItem: InAppContentFeedItem)
        fun onShareClick(feedItem: InAppContentFeedItem)
    }

    /**
     * Declared inner so that bind can reach the adapter's listener, adLayoutType and
     * getDateString.
     */
    abstract inner class ViewHolder<V : ViewBinding>(protected val viewBinding: V) :
        RecyclerView.ViewHolder(viewBinding.root) {
        abstract fun bind(
            currentItem: IInAppContentFeedItem
        )
    }

    inner class HeaderArticleViewHolder(viewBinding: ItemInAppContentHeaderFeedItemBinding) :
        ViewHolder<ItemInAppContentHeaderFeedItemBinding>(viewBinding) {
        override fun bind(currentItem: IInAppContentFeedItem) {
            // An entry of the wrong kind is ignored, which leaves the recycled view showing
            // whatever it showed before.
            if (currentItem !is InAppContentFeedItem) return

            viewBinding.inAppContentArticleHeaderItemImage.apply {
                this.setImageResource(0) // clear the recycled image before loading the new one
                currentItem.coverMedia?.let {
                    WebMediaLoader.load(
                        webMedia = it,
                        intoImageView = this,
                        context = this.context,
                        view = viewBinding.root
                    )
                }
            }
            viewBinding.inAppContentArticleHeaderItemTag.setHideableText("")
            // If the hex string cannot be parsed the divider gets 0, which as an ARGB int is fully
            // transparent.
            val cardColor =
                currentItem.accentColorHex.tryParseColorOrDefault(0)
            viewBinding.inAppContentArticleHeaderItemColorDivider.setBackgroundColor(cardColor)
            viewBinding.inAppContentArticleHeaderItemTitle.text = currentItem.title
            viewBinding.inAppContentArticleHeaderItemDate.text =
                getDateString(createDate = currentItem.createDate, isHeader = true)
            viewBinding.inAppContentArticleHeaderItemReadTime.text =
                getString(
                    R.string.inappcontent_minutereadtime_format,
                    currentItem.readTimeMinutes,
                )

            // A null shareUrl counts as blank, so the share button appears only for a real value.
            viewBinding.inAppContentArticleHeaderItemShare.showOrHideByCondition(
                condition = !currentItem.shareUrl.isNullOrBlank()
            )

            // Listeners are replaced on every bind, so a recycled view always reports the entry it
            // currently shows.
            viewBinding.root.setOnClickListener { listener?.onItemClick(currentItem) }
            viewBinding.inAppContentArticleHeaderItemShare.setOnClickListener {
                listener?.onShareClick(
                    currentItem
                )
            }
        }
    }

    inner class ItemArticleViewHolder(viewBinding: ItemInAppContentFeedItemBinding) :
        ViewHolder<ItemInAppContentFeedItemBinding>(viewBinding) {
        override fun bind(currentItem: IInAppContentFeedItem) {
            if (currentItem !is InAppContentFeedItem) return

            viewBinding.inAppContentArticleItemImage.apply {
                this.setImageResource(0) // clear the recycled image before loading the new one
                currentItem.coverMedia?.let {
                    WebMediaLoader.load(
                        webMedia = it,
                        intoImageView = this,
                        context = this.context,
                        view = viewBinding.root
                    )
                }
            }
            viewBinding.inAppContentArticleItemTag.setHideableText("")
            val cardColor =
                currentItem.accentColorHex.tryParseColorOrDefault(0)
            viewBinding.inAppContentArticleItemColorDivider.setBackgroundColor(cardColor)
            viewBinding.inAppContentArticleItemTitle.text = currentItem.title
            // Grid cells pass isHeader = false, so recent dates show month and day without the
            // weekday.
            viewBinding.inAppContentArticleItemDate.text = getDateString(currentItem.createDate, false)
            viewBinding.inAppContentArticleItemReadTime.text =
                getString(
                    R.string.inappcontent_minutereadtime_format,
                    currentItem.readTimeMinutes
                )

            viewBinding.inAppContentArticleItemShare.showOrHideByCondition(
                condition = !currentItem.shareUrl.isNullOrBlank()
            )

            viewBinding.root.setOnClickListener { listener?.onItemClick(currentItem) }
            viewBinding.inAppContentArticleItemShare.setOnClickListener {
                listener?.onShareClick(
                    currentItem
                )
            }
        }
    }

    inner class AdViewHolder(viewBinding: ItemInAppContentAdFeedItemBinding) :
        ViewHolder<ItemInAppContentAdFeedItemBinding>(viewBinding) {
        override fun bind(currentItem: IInAppContentFeedItem) {
            if (currentItem !is InAppContentFeedAdItem) return

            // When config resolves to no layout, the ad view is neither filled nor padded.
            adLayoutType?.let { adLayoutType ->
                viewBinding.inAppContentAdItemAd.setAd(
                    ad = currentItem.ad,
                    adLayoutType = adLayoutType,
                    isFromRecyclerView = true
                )

                // Only Medium gets side padding; every other layout resets it to 0, because a
                // reused holder may still carry Medium padding.
                val isMediumLayout = adLayoutType == AdView.AdLayoutType.Medium
                viewBinding.inAppContentAdItemAd.setPadding(
                    if (isMediumLayout) MEDIUM_AD_HORIZONTAL_PADDING_PX else 0,
                    0,
                    if (isMediumLayout) MEDIUM_AD_HORIZONTAL_PADDING_PX else 0,
                    0
                )
            }
        }
    }

    /**
     * Dates for which addYear followed by convertToDateOnly falls before today's date show month
     * and year. Any other date shows month and day, and for the header the weekday as well.
     */
    private fun getDateString(createDate: Date, isHeader: Boolean): String {
        return if (createDate.addYear().convertToDateOnly() < SystemDate.now().convertToDateOnly()) {
            createDate.convertToShortMonthNameAndYear()
        } else "${if (isHeader) "${createDate.convertToShortDayOfWeek()}, " else ""}${createDate.convertToShortMonthNameAndDayOfMonth()}"
    }

    /**
     * getItemViewType returns ITEM only when isHeaderPosition is false, so ITEM resolves to one
     * span. An ad spans the full row unless its layout is SmallNoIcon, and this includes the case
     * where adLayoutType is null.
     */
    private fun isFullSpan(position: Int): Boolean {
        return when (ViewHolderType.fromInt(getItemViewType(position))) {
            ViewHolderType.HEADER -> isHeaderPosition(position)
            ViewHolderType.ITEM -> isHeaderPosition(position)
            ViewHolderType.Ad -> adLayoutType != AdView.AdLayoutType.SmallNoIcon
        }
    }

    /**
     * Both conditions must hold: an article flagged isHeader at any other position, or an
     * unflagged article at position 0, renders as an ordinary cell.
     */
    private fun isHeaderPosition(position: Int): Boolean =
        position == HEADER_POSITION && (getItem(position) as? InAppContentFeedItem)?.isHeader == true

    /**
     * Resolved once during construction, so later remote config changes do not affect this adapter
     * instance.
     */
    private val adLayoutType: AdView.AdLayoutType? = resolveAdLayoutType()

    private fun resolveAdLayoutType(): AdView.AdLayoutType? {
        val storiesAdsDisplayVersion =
            StoriesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.storiesAdsDisplayVersion)
        return when (storiesAdsDisplayVersion) {
            StoriesAdsDisplayVersion.NoAds -> null
            StoriesAdsDisplayVersion.Small -> AdView.AdLayoutType.SmallNoIcon
            StoriesAdsDisplayVersion.Medium -> AdView.AdLayoutType.Medium
            StoriesAdsDisplayVersion.Large -> AdView.AdLayoutType.LargeNoIcon
        }
    }

    /**
     * For example, a header article at position 0 gives 2, and an ad under the Small config gives
     * 1.
     */
    fun getGridItemSpanForPosition(position: Int): Int {
        return if (isFullSpan(position)) HEADER_SPAN_SIZE else ITEM_SPAN_SIZE
    }

    override fun getItemViewType(position: Int): Int {
        // A null placeholder is not an ad, and its safe cast in isHeaderPosition fails, so it
        // becomes ITEM.
        return when (getItem(position)) {
            is InAppContentFeedAdItem -> ViewHolderType.Ad
            else -> {
                if (isHeaderPosition(position)) ViewHolderType.HEADER
                else ViewHolderType.ITEM
            }
        }.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder<out ViewBinding>, position: Int) {
        val currentItem = getItem(position)
        // Placeholders (null entries) are not bound, so the holder keeps its previous content
        // until the real entry arrives.
        currentItem?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<out ViewBinding> {

        return when (ViewHolderType.fromInt(viewType)) {
            ViewHolderType.HEADER -> HeaderArticleViewHolder(
                ItemInAppContentHeaderFeedItemBinding.inflate(
                    parent.inflater,
                    parent,
                    false
                )
            )

            ViewHolderType.ITEM -> ItemArticleViewHolder(
                ItemInAppContentFeedItemBinding.inflate(
                    parent.inflater,
                    parent,
                    false
                )
            )

            ViewHolderType.Ad -> AdViewHolder(
                ItemInAppContentAdFeedItemBinding.inflate(
                    parent.inflater,
                    parent,
                    false
                )
            )
        }
    }
}

private const val HEADER_POSITION = 0
private const val HEADER_SPAN_SIZE = 2
private const val ITEM_SPAN_SIZE = 1
/**
 * Converted once when the file's values are initialised, not once per bind.
 */
internal val MEDIUM_AD_HORIZONTAL_PADDING_PX = 8.dpToPx()
