/*
 * Shows a feed card with two tabs: a summary tab with a row of time-of-day views and a bottom
 * section, and an hourly tab with a horizontal list or a premium hint. Setting the card listener
 * rewires every click target at once: the details button, the card itself, the premium hint views,
 * the list adapter and any time-of-day views already added. Time-of-day views are rebuilt only
 * when the number of points changes and are then filled by index. A premium-hint flag decides
 * whether the hourly tab shows the list or the hint.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.CardHourlySummaryBinding
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayView
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import com.google.android.material.tabs.TabLayout
import java.util.Date
import kotlin.math.roundToInt

class HourlySummaryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedMaterialCardView(context, attrs) {

    companion object {
        const val TIMES_OF_DAY_DEFAULT_AMOUNT = 4
    }

    /**
     * Can be set before or after time-of-day views exist; views created later pick up the current
     * value when they are added to the container.
     */
    var hourlySummaryCardListener: IHourlySummaryCardListener? = null
        set(value) {
            field = value
            setDetailsButton(value)
            setHourlyCardListener(value)
            attachToExistingTimeOfDayViews(value)
        }

    /**
     * Inflated with attachToRoot set to true, so the layout becomes a child of this card right
     * away.
     */
    private val viewBinding: CardHourlySummaryBinding =
        CardHourlySummaryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept parallel to the points passed to setTimeOfDayPoints, so index i of the points fills
     * index i of this list.
     */
    private val timeOfDayViews: MutableList<TimeOfDayView> = ArrayList()
    private val hourlyCardAdapter: HourlyCardAdapter by lazy {
        HourlyCardAdapter()
    }
    private var shouldForceHourlyDetailsPremiumHint = false
    private val hourlyListScrollThresholdExecutor: ThresholdExecutor<Unit> by lazy {
        createHourlyScrollThresholdExecutor()
    }
    private val hourlyListScrollListener: RecyclerView.OnScrollListener by lazy {
        createHourlyListScrollListener()
    }

    /**
     * Tabs are added before the selection listener is registered, so the automatic selection of
     * the first tab neither applies visibility nor calls the card listener.
     */
    init {
        setHourlyList()
        setupTabLayout()
    }

    fun setHourlyCardItemUIModels(hourlyCardItemUIModels: List<HourlyCardItemUIModel>) =
        hourlyCardAdapter.setHourlyCardItemUIModels(hourlyCardItemUIModels)

    fun setForcePremiumHintForHourly(forcePremiumHint: Boolean) {
        shouldForceHourlyDetailsPremiumHint = forcePremiumHint
        // Refresh if the hourly tab is currently visible
        if (viewBinding.hourlySummaryCardTabLayout.selectedTabPosition == tabs.indexOf(HourlySummaryTab.Hourly)) {
            applyHourlyTabVisibility()
        }
    }

    fun resetHourlyAdapter() {
        // Assigning the same adapter again makes the list drop its current item views and bind
        // them afresh.
        viewBinding.hourlySummaryCardHourlyList.adapter = hourlyCardAdapter
    }

    fun showHourlyInformation(shouldShow: Boolean) {
        viewBinding.hourlySummaryCardHourlyInformation.showOrHideByCondition(shouldShow)
        viewBinding.hourlySummaryCardDetailsButton.showOrHideByCondition(shouldShow)
    }

    fun setTimeOfDayPoints(timeOfDayPoints: List<TimeOfDayPoint>) {
        // Must run before the loop, which indexes timeOfDayViews and relies on it holding one view
        // per point.
        createTimeOfDaysViewsIfNeeded(timeOfDayPoints)
        timeOfDayPoints.forEachIndexed { i, timeOfDayPoint ->
            timeOfDayViews[i].setTimeOfDayPoint(timeOfDayPoint)
        }
    }

    fun setSummary(webMarkup: WebMarkup?) {
        // A null markup is passed on as empty text.
        viewBinding.hourlySummaryCardSummary.setHideableText(
            webMarkup?.displayableStyledText
                ?: ""
        )
    }

    private fun createTimeOfDaysViewsIfNeeded(timeOfDayPoints: List<TimeOfDayPoint>) {
        // The container holds n views plus n - 1 spaces. For 4 points it expects 7 children, and a
        // mismatch triggers a rebuild. For 0 points the expected count is -1, so every call
        // rebuilds and leaves the container empty.
        val shouldCreateTimeOfDayViews =
            viewBinding.hourlySummaryCardSummaryContainer.childCount != timeOfDayPoints.size + getNumberOfInterSummaryItemsSpaces(
                timeOfDayPoints.size
            )
        if (!shouldCreateTimeOfDayViews) return
        createTimeOfDayViews(timeOfDayPoints)
        addTimeOfDaysViews()
    }

    private fun addTimeOfDaysViews() {
        viewBinding.hourlySummaryCardSummaryContainer.run {
            // Clears both the old views and the spacers before the new set is added.
            removeAllViews()
            if (timeOfDayViews.isNotEmpty()) {
                // One listener instance is built from the current card listener and shared by all
                // views. It is null when no card listener is set.
                val timeOfDayClickListener = createTimeOfDayClickListener(hourlySummaryCardListener)
                timeOfDayViews.forEachIndexed { i, timeOfDayView ->
                    timeOfDayView.run {
                        this.timeOfDayClickListener = timeOfDayClickListener
                        layoutParams = LinearLayout.LayoutParams(
                            resources.getDimension(R.dimen.hourly_summary_card_item_width)
                                .roundToInt(),
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                    addView(timeOfDayView)
                    //We don't want to add spacing to the last summary item.
                    if (i != timeOfDayViews.lastIndex) {
                        // Puts a spacer only between neighbours, which keeps the child count at n
                        // + (n - 1) so the next count check matches.
                        val itemSpacingView = Space(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                SUMMARY_INTER_ITEM_SPACING,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        }
                        addView(itemSpacingView)
                    }
                }
            }
        }
    }

    private fun createTimeOfDayViews(timeOfDayPoints: List<TimeOfDayPoint>) {
        // Discards the old views and creates one fresh view per point. Turning off clipping lets
        // their content draw outside their own bounds.
        timeOfDayViews.clear()
        repeat(timeOfDayPoints.size) {
            timeOfDayViews.add(TimeOfDayView(context).apply {
                clipToPadding = false
                clipChildren = false
            })
        }
    }

    private fun setHourlyList() {
        viewBinding.hourlySummaryCardHourlyList.run {
            adapter = hourlyCardAdapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            // Declares that item changes do not alter the list's own size, so updates do not
            // re-measure the list.
            setHasFixedSize(true)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    HOURLY_INTER_ITEM_SPACING
                )
            )
            // The first access here creates the lazy scroll listener.
            addOnScrollListener(hourlyListScrollListener)
        }
    }

    private fun setupTabLayout() {
        setTabs(tabs.map { it.nameResource })
        setOnTabSelectedListener()
    }

    private fun setTabs(tabNameResources: List<Int>) {
        tabNameResources.forEach {
            viewBinding.hourlySummaryCardTabLayout.addTab(
                viewBinding.hourlySummaryCardTabLayout.newTab().setText(it)
            )
        }
    }

    private fun setOnTabSelectedListener() {
        val tabLayout = viewBinding.hourlySummaryCardTabLayout
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab or position is ignored. The chosen panel is shown before the card
            // listener is told.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    // Maps the position through the enum's declaration order, so tabs must list
                    // the values in that same order.
                    val selectedTab = HourlySummaryTab.values()[it]
                    showTab(selectedTab)
                    when (selectedTab) {
                        HourlySummaryTab.Summary -> {
                            hourlySummaryCardListener?.onSummaryTabClick()
                        }
                        HourlySummaryTab.Hourly -> {
                            hourlySummaryCardListener?.onHourlyTabClick()
                        }
                    }
                }
            }

            // Reselecting the current tab neither refreshes the panels nor reports a click.
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun showTab(hourlySummaryTab: HourlySummaryTab) =
        when (hourlySummaryTab) {
            HourlySummaryTab.Summary -> applySummaryTabVisibility()
            HourlySummaryTab.Hourly -> applyHourlyTabVisibility()
        }

    /**
     * The summary tab always hides both hourly views, whatever the premium-hint flag says.
     */
    private fun applySummaryTabVisibility() {
        viewBinding.hourlySummaryCardSummaryScrollView.show()
        viewBinding.hourlySummaryCardBottomSection.show()
        viewBinding.hourlySummaryCardHourlyList.hide()
        viewBinding.hourlySummaryCardHourlyPremiumHintContainer.hide()
    }

    /**
     * With the flag set, only the premium hint is visible. Without it, the list and the bottom
     * section show and the hint is hidden.
     */
    private fun applyHourlyTabVisibility() {
        viewBinding.hourlySummaryCardSummaryScrollView.hide()
        viewBinding.hourlySummaryCardBottomSection.showOrHideByCondition(
            !shouldForceHourlyDetailsPremiumHint
        )
        viewBinding.hourlySummaryCardHourlyList.showOrHideByCondition(
            !shouldForceHourlyDetailsPremiumHint
        )
        viewBinding.hourlySummaryCardHourlyPremiumHintContainer.showOrHideByCondition(
            shouldForceHourlyDetailsPremiumHint
        )
    }

    private fun setDetailsButton(hourlySummaryCardListener: IHourlySummaryCardListener?) {
        // The same listener goes to the button and to the whole card, so a tap anywhere on the
        // card acts like the details button.
        val onClickListener = if (hourlySummaryCardListener != null) {
            OnClickListener {
                hourlySummaryCardListener.onDetailsButtonClick()
            }
        } else null
        viewBinding.hourlySummaryCardDetailsButton.setOnClickListener(onClickListener)
        setOnClickListener(onClickListener)
    }

    private fun setHourlyCardListener(hourlySummaryCardListener: IHourlySummaryCardListener?) {
        viewBinding.run {
            // These lambdas capture the parameter, so they are reinstalled on every listener
            // change and do nothing while it is null.
            hourlySummaryCardHourlyPremiumHintContainer.setOnClickListener {
                hourlySummaryCardListener?.onHourlyPremiumHintCLick()
            }
            hourlyDetailsPremiumHeaderGetPremium.setOnClickListener {
                hourlySummaryCardListener?.onHourlyPremiumHintCLick()
            }
        }
        if (hourlySummaryCardListener != null) {
            // Clicks on items whose observation time is null are dropped rather than forwarded.
            hourlyCardAdapter.hourlyCardListener = object : HourlyCardAdapter.IOnHourlyCardListener {
                override fun onHourlyItemClicked(observationTime: Date?) {
                    observationTime?.let { hourlySummaryCardListener.onHourlyItemClick(it) }
                }
            }
        } else {
            hourlyCardAdapter.hourlyCardListener = null
        }
    }

    private fun attachToExistingTimeOfDayViews(hourlySummaryCardListener: IHourlySummaryCardListener?) {
        val timeOfDayClickListener = createTimeOfDayClickListener(hourlySummaryCardListener)

        // Casting with as? skips the Space spacers and updates only the time-of-day views.
        viewBinding.hourlySummaryCardSummaryContainer.children.forEach { childView ->
            (childView as? TimeOfDayView)?.timeOfDayClickListener = timeOfDayClickListener
        }
    }

    private fun createTimeOfDayClickListener(hourlySummaryCardListener: IHourlySummaryCardListener?): TimeOfDayView.ITimeOfDayClickListener? =
        if (hourlySummaryCardListener != null) {
            object : TimeOfDayView.ITimeOfDayClickListener {
                override fun onTimeOfDayClick(timeOfDayPoint: TimeOfDayPoint) {
                    hourlySummaryCardListener.onTimeOfDayClick(timeOfDayPoint)
                }
            }
        } else {
            null
        }

    /**
     * Gives one spacer between each pair of neighbours, for example 3 for 4 items.
     */
    private fun getNumberOfInterSummaryItemsSpaces(numberOfSummaryItems: Int) =
        numberOfSummaryItems - 1

    // Reports hourly list scrolling at most once every 5 seconds
    private fun createHourlyScrollThresholdExecutor() = ThresholdExecutor<Unit>(
        HOURLY_SCROLL_THRESHOLD_MILLISECONDS
    ) {
        // Reads the listener property when it runs, not when the executor is created, so a
        // listener replaced later still gets scroll events.
        hourlySummaryCardListener?.onHourlyScroll()
    }

    private fun createHourlyListScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a user drag counts. Flings and settling after a drag do not report
            // again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hourlyListScrollThresholdExecutor.executeWithData(Unit)
            }
        }
    }
}
