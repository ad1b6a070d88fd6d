/*
 * Shows a card of weekend forecast days, with one WeekendDayView per day and fixed-width spacers
 * between them in the summary container. setWeekendDays stores the first day and rebuilds the day
 * views only when the container's child count no longer fits the list. It then binds each day to
 * its view by index. The listener setter pushes a new listener to the details button, to the card
 * itself and to any day views already added. Newly built day views pick up the current listener in
 * addWeekendDayViews, so the listener and the days can be set in either order.
 */
package co.cyranex.cyranex.views.weekendCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.view.children

import co.cyranex.cyranex.databinding.CardWeekendBinding
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

class WeekendCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FeedMaterialCardView(context, attrs) {

    interface IWeekendCardListener {
        fun onDayClick(dayPoint: HYPDailyForecastPoint)
        fun onDetailsButtonClick(dayPoint: HYPDailyForecastPoint)
    }

    private val viewBinding = CardWeekendBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: IWeekendCardListener? = null
        set(value) {
            field = value
            setDetailsButtonListener(value)
            setWeekendDaysListener(value)
        }

    /**
     * Kept in step with the day views in the summary container; setWeekendDays indexes into it, so
     * it must hold at least as many views as there are days.
     */
    private val weekendDaysViews = mutableListOf<WeekendDayView>()
    /**
     * Target of clicks on the details button and on the whole card; it is null after an empty
     * list, and then those clicks do nothing.
     */
    private var firstDayPoint: HYPDailyForecastPoint? = null

    private fun addWeekendDayViews() {
        val summaryContainer = viewBinding.weekendCardSummaryContainer
        // Clearing first drops the old views and spacers, so an empty list leaves the container
        // blank.
        summaryContainer.removeAllViews()
        if (weekendDaysViews.isEmpty()) {
            return
        }
        val weekendDayViewListener = createWeekendDayClickListener(listener)
        // Split the width left after padding and spacers evenly between the day views. For
        // example, a width of 360, padding of 16 on each side, an 8 spacer and two days give (360
        // - 32 - 8) / 2 = 160 each.
        // Equal weights let the container split that width at layout time, even before it has been laid out.
        weekendDaysViews.forEachIndexed { index, view ->
            view.listener = weekendDayViewListener
            view.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            summaryContainer.addView(view)
            if (index != weekendDaysViews.lastIndex) {
                summaryContainer.addView(Space(summaryContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(SUMMARY_INTER_ITEM_SPACING, ViewGroup.LayoutParams.WRAP_CONTENT)
                })
            }
        }
    }

    /**
     * Adapts the card listener to the day view interface and forwards only day clicks; a null
     * listener gives a null adapter, which clears day clicks.
     */
    private fun createWeekendDayClickListener(listener: IWeekendCardListener?): WeekendDayView.IWeekendDayViewListener? {
        if (listener == null) {
            return null
        }
        return object : WeekendDayView.IWeekendDayViewListener {
            override fun onDayClick(dayPoint: HYPDailyForecastPoint) {
                listener.onDayClick(dayPoint)
            }
        }
    }


    private fun getNumberOfInterSummaryItemsSpaces(numberOfSummaryItems: Int) = numberOfSummaryItems - 1

    private fun createWeekendDayViews(weekendDays: List<HYPDailyForecastPoint>) {
        weekendDaysViews.clear()
        repeat(weekendDays.size) {
            weekendDaysViews.add(WeekendDayView(context).apply {
                clipToPadding = false
                clipChildren = false
            })
        }
    }

    private fun createWeekendDayViewsIfNeeded(weekendDays: List<HYPDailyForecastPoint>) {
        val summaryContainer = viewBinding.weekendCardSummaryContainer
        // A list of n days fills the container with n views and n - 1 spacers, so 2 days expect 3
        // children. When the count matches, the existing views are reused and only rebound. An
        // empty list expects -1 children, so it always rebuilds.
        if (summaryContainer.childCount == weekendDays.size + getNumberOfInterSummaryItemsSpaces(weekendDays.size)) {
            return
        }
        createWeekendDayViews(weekendDays)
        addWeekendDayViews()
    }

    private fun setDetailsButtonListener(listener: IWeekendCardListener?) {
        // One listener serves both the details button and the whole card, and null removes both.
        val detailsButtonAndCardClickListener: View.OnClickListener? = if (listener == null) null else {
            View.OnClickListener {
                firstDayPoint?.let { listener.onDetailsButtonClick(it) }
            }
        }
        viewBinding.weekendCardDetailsButton.setOnClickListener(detailsButtonAndCardClickListener)
        setOnClickListener(detailsButtonAndCardClickListener)
    }

    private fun setWeekendDaysListener(listener: IWeekendCardListener?) {
        val weekendDayViewListener = createWeekendDayClickListener(listener)
        viewBinding.weekendCardSummaryContainer.children.forEach {
            if (it is WeekendDayView) {
                it.listener = weekendDayViewListener
            }
        }
    }

    fun setWeekendDays(weekendDays: List<HYPDailyForecastPoint>) {
        firstDayPoint = weekendDays.firstOrNull()
        createWeekendDayViewsIfNeeded(weekendDays)
        weekendDays.forEachIndexed { index, item ->
            weekendDaysViews[index].setWeekendDay(item)
        }
    }
}
