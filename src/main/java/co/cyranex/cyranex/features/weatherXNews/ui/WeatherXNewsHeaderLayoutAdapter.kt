/*
 * Shows weather report cards in a ViewPager2 with a page indicator, where each neighbouring card
 * partly shows at the sides, and passes card taps to a host listener. createViewBinding inflates
 * the layout and wires the pager once, while bindUIModel is called per model to submit its report
 * list and restore the last selected page. Report data flows from bindUIModel through the inner
 * adapter's AsyncListDiffer to each ReportCard, and the page transformer reads the same list to
 * find each page's index. The selected page and the single inner report adapter are held by this
 * layout adapter and shared by every binding it creates.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.databinding.LayoutWeatherxNewsHeaderBinding
import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel
import co.cyranex.cyranex.features.weatherXReportCard.ui.ReportCard
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.lastIndex
import co.cyranex.cyranex.views.extensions.setPosition
import co.cyranex.cyranex.views.recyclerView.LayoutAdapter
import co.cyranex.core.extensions.setBidirectionTranslationX
import co.cyranex.core.extensions.setMargin
import co.cyranex.core.extensions.showOrHideByCondition
import com.rd.PageIndicatorView
import co.cyranex.core.extensions.dpToPx

/**
 * How much of the neighbouring report cards shows at the pager's sides, and the gap between cards.
 */
private val PAGE_PEEK_PX = 16.dpToPx()
private val SPACE_BETWEEN_PAGES_PX = 8.dpToPx()
/**
 * Elevation given to each ReportCard when the inner adapter creates it.
 */
private val REPORT_CARD_ELEVATION_PX = 2.dpToPx().toFloat()

class WeatherXNewsHeaderLayoutAdapter(
    val listener: IWeatherXNewsHeaderListener
) : LayoutAdapter<LayoutWeatherxNewsHeaderBinding, LayoutWeatherxNewsHeaderUIModel>() {

    // Callbacks the host gets for taps on a card, each receiving the card's deep link action or
    // creator data unchanged.
    interface IWeatherXNewsHeaderListener {
        fun onReportClick(reportDeepLinkAction: String)
        fun onFollowClick(isFollowing: Boolean, creatorId: String, creatorName: String)
        fun onCreatorClick(creatorDeepLinkAction: String)
    }

    // One lazily created adapter backs the pager of every binding, so all bindings show the same
    // list, and the page transformer searches it to place pages.
    private val reportsAdapter by lazy { WeatherXNewsHeaderAdapter() }
    // Holds -1 until the first onPageSelected; bindUIModel reapplies it without animation so a
    // rebound header reopens on the page last shown.
    private var lastSelectedPosition = -1
    override fun createViewBinding(parent: ViewGroup): LayoutWeatherxNewsHeaderBinding {
        val viewWithBinding = LayoutWeatherxNewsHeaderBinding.inflate(parent.inflater, parent, false)
        return viewWithBinding.also { initViewBinding(it) }
    }

    override fun bindUIModel(viewBinding: LayoutWeatherxNewsHeaderBinding, model: LayoutWeatherxNewsHeaderUIModel?) {
        // A null model leaves the view showing whatever it last bound.
        if (model == null) return

        reportsAdapter.setItems(model.items)
        viewBinding.weatherXNewsHeaderLayoutViewPager.setCurrentItem(lastSelectedPosition, false)
        viewBinding.weatherXNewsHeaderLayoutIndicator
            .apply {
                count = model.items.size
                setPosition(viewBinding.weatherXNewsHeaderLayoutViewPager.currentItem)
                // The indicator is hidden for zero or one report, since there is nothing to page
                // between.
                showOrHideByCondition(model.items.size > 1)
            }
    }

    private fun initViewBinding(newViewBinding: LayoutWeatherxNewsHeaderBinding) {
        val indicator = newViewBinding.weatherXNewsHeaderLayoutIndicator
        newViewBinding.weatherXNewsHeaderLayoutViewPager
            .apply {
                previewSideItems(this)
                // The callback keeps lastSelectedPosition, the indicator and scroll tracking in
                // step with the pager.
                registerOnPageChangeCallback(createOnPageChangedListener(indicator))
                adapter = reportsAdapter
            }
    }

    private fun createOnPageChangedListener(indicator: PageIndicatorView) =
        object : ViewPager2.OnPageChangeCallback() {
            // Furthest page logged so far by this callback; starting at 0 means landing on the
            // first page is never tracked.
            private var mostScrolledPosition = 0
            override fun onPageSelected(position: Int) {
                lastSelectedPosition = position
                indicator.setPosition(position)
                logHeaderScroll(position)
            }

            // Tracks only scrolls that go further than any earlier one
            private fun logHeaderScroll(position: Int) {
                // Swiping 0, 1, 2, 1, 2 logs depth 2 and then depth 3 once each, because the
                // return to 2 is not beyond the stored 2.
                if (position <= mostScrolledPosition) return
                mostScrolledPosition = position

                with(Tracked) {
                    // scrollDepth is 1-based, so position 2 reports depth 3; carouselSize comes
                    // from the indicator count that bindUIModel sets to the number of reports.
                    Tracked.WeatherX.Events.WeatherNewsCarouselScroll()
                        .scrollDepth(mostScrolledPosition + 1)
                        .carouselSize(indicator.count)
                        .track()
                }
            }
        }

    // Shows part of the neighbouring pages; the last pages get a wider shift
    private fun previewSideItems(viewPager: ViewPager2) {
        // Turning off clipping lets the translated neighbour pages draw outside the page area
        // instead of being cut off at its edges.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        // Keeps up to three pages on each side laid out, so the neighbours exist to be shifted
        // into view.
        viewPager.offscreenPageLimit = 3
        viewPager.setPageTransformer { page, position ->
            val index = reportsAdapter.indexOfFirst { (page as? ReportCard)?.weatherReport?.equals(it) == true }
            if (index == -1) return@setPageTransformer

            // True for the page just before viewPager.lastIndex; together with a negative position
            // it selects the wider shift below.
            val isFirstIndexAndMovingRight = index == viewPager.lastIndex - 1
            val pixelsOffset = when {
                // position is the page's offset from the centre in page widths, so a neighbour at
                // 1 moves back by the 16dp peek plus the 8dp gap, 24dp, and one at -1 moves
                // forward by 24dp, while the wider case moves 40dp per page.
                index != viewPager.lastIndex && !(isFirstIndexAndMovingRight && position < 0) -> -((PAGE_PEEK_PX + SPACE_BETWEEN_PAGES_PX) * position)
                else -> -((PAGE_PEEK_PX * 2 + SPACE_BETWEEN_PAGES_PX) * position)
            }
            // Horizontal pagers shift along X through setBidirectionTranslationX, vertical ones
            // along Y directly.
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                page.setBidirectionTranslationX(pixelsOffset)
            } else {
                page.translationY = pixelsOffset
            }
        }
    }

    // Pages of the header pager, one ReportCard per report in an AsyncListDiffer; inner so its
    // cards can forward taps to the outer listener.
    @Suppress("MemberVisibilityCanBePrivate")
    inner class WeatherXNewsHeaderAdapter : RecyclerView.Adapter<WeatherXNewsHeaderAdapter.ReportCardViewHolder>() {

        inner class ReportCardViewHolder(view: ReportCard) : RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val report = asyncListDiffer.currentList[position]
                (itemView as? ReportCard)?.also {
                    // With three reports, cards 0 and 1 get start 8dp and end 24dp, and card 2
                    // gets start 24dp and end 8dp; a single card gets 8dp on both sides, being
                    // both first and last.
                    val isFirstItem = position == 0
                    it.setMargin(
                        start = SPACE_BETWEEN_PAGES_PX + if (isFirstItem.not() && position == itemCount - 1) {
                            PAGE_PEEK_PX
                        } else {
                            0
                        },
                        end = SPACE_BETWEEN_PAGES_PX + if (position != itemCount - 1) {
                            PAGE_PEEK_PX
                        } else {
                            0
                        })
                    it.report = report
                }
            }
        }

        /**
         * Diffs each submitted list off the main thread and posts the resulting change
         * notifications to this adapter.
         */
        private val asyncListDiffer = AsyncListDiffer(this, WeatherXNewsHeaderDiffUtil())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ReportCardViewHolder(ReportCard(parent.context).apply {
                cardElevation = REPORT_CARD_ELEVATION_PX
                listener = createListener()
                // ViewPager2 rejects pages that do not fill it, so both dimensions are
                // MATCH_PARENT.
                layoutParams = ViewGroup.MarginLayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT
                )
            })

        override fun onBindViewHolder(holder: ReportCardViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount() = asyncListDiffer.currentList.size

        /**
         * Linear scan of the current list returning the first match or -1; called from the page
         * transformer each time it runs.
         */
        fun indexOfFirst(predicate: (WeatherReportUIModel) -> Boolean): Int {
            asyncListDiffer.currentList.forEachIndexed { index, item ->
                if (predicate(item)) return index
            }
            return -1
        }

        /**
         * Each created card gets its own forwarder to the outer listener, passing arguments
         * through unchanged.
         */
        private fun createListener(): ReportCard.IReportCardListener = object : ReportCard.IReportCardListener {
            override fun onReportClick(reportDeepLinkAction: String) {
                this@WeatherXNewsHeaderLayoutAdapter.listener.onReportClick(reportDeepLinkAction)
            }

            override fun onFollowClick(isFollowing: Boolean, creatorId: String, creatorName: String) {
                this@WeatherXNewsHeaderLayoutAdapter.listener.onFollowClick(isFollowing, creatorId, creatorName)
            }

            override fun onCreatorClick(creatorDeepLinkAction: String) {
                this@WeatherXNewsHeaderLayoutAdapter.listener.onCreatorClick(creatorDeepLinkAction)
            }

            // More reports is a deep link too, opened the way a report is.
            override fun onMoreReportsClick(moreReportsUrl: String) {
                this@WeatherXNewsHeaderLayoutAdapter.listener.onReportClick(moreReportsUrl)
            }
        }

        fun setItems(newItems: List<WeatherReportUIModel>) {
            // The list is diffed asynchronously, so currentList and getItemCount may still reflect
            // the old list right after this returns.
            asyncListDiffer.submitList(newItems)
        }
    }

    // Reports with the same analyticsId count as the same item, so a changed report updates its
    // card in place; equals decides whether it needs rebinding.
    class WeatherXNewsHeaderDiffUtil : DiffUtil.ItemCallback<WeatherReportUIModel>() {
        override fun areItemsTheSame(oldItem: WeatherReportUIModel, newItem: WeatherReportUIModel): Boolean {
            return oldItem.analyticsId == newItem.analyticsId
        }

        override fun areContentsTheSame(oldItem: WeatherReportUIModel, newItem: WeatherReportUIModel): Boolean {
            return oldItem == newItem
        }
    }
}
