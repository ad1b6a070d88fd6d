/*
 * Renders a daily forecast list of section headers and swipeable day rows. Each day row shows a
 * min/max bar, placed from per-measurement ratios, and a marker for the current value.
 * `updateData` measures the widest min and max labels on a detached helper row, then submits the
 * list to an `AsyncListDiffer`; every lookup by position reads the differ's `currentList`. Binding
 * a day row resets the bar, configures the swipe layout, then computes the bar from the shared
 * label widths and `measurementType`. Connectivity changes and measurement-type changes rebind
 * every row, so swipe locks and bar geometry follow the new state.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Range
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemForecastDayBinding
import co.cyranex.cyranex.databinding.ItemForecastSectionBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityAwareable
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.views.ViewInteractionType
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.setBidirectionTranslationX
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import java.util.Date

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Implements IConnectivityAwareable so connectivity changes can lock swiping; `measurementType`
 * chooses which ratio, realtime and equalizer map entries and which label strings every day row
 * uses.
 */
class ForecastAdapter(
    private var measurementType: MeasurementType
) : RecyclerView.Adapter<ForecastAdapter.DailyForecastViewHolder<*>>(),
    IConnectivityAwareable {

    /**
     * Callbacks receive the model together with the adapter position at the moment of the click.
     */
    interface IForecastAdapterListener {
        // Triggered on details click on the item
        fun onDetailsClick(forecastItemUIModel: DailyForecastDayUIModel, position: Int)

        // Triggered on forecast tracker click on the item
        fun onTrackerClick(
            forecastItemUIModel: DailyForecastDayUIModel,
            position: Int,
            isChecked: Boolean,
            viewInteractionType: ViewInteractionType
        )
    }

    // View holder types for recycler view
    private enum class ViewHolderType {
        Section, Day;

        companion object {
            /**
             * Converts the ordinal returned by getItemViewType back into a type; an ordinal
             * outside the enum throws ArrayIndexOutOfBoundsException.
             */
            fun fromInt(ordinalValue: Int) = values()[ordinalValue]
        }
    }

    /**
     * A day row inflated once and never attached to the list, used as a measuring surface for
     * label text.
     */
    private var helperItemView: View? = null

    /**
     * Widest measured min and max label widths across all day items. They start at WRAP_CONTENT
     * (-2) and stay there when there is no helper view yet or no day items. setMinMaxEqualizer
     * uses them as fixed offsets so that bars line up across rows.
     */
    private var maxValueWidth: Int = 0
    private var minValueWidth: Int = 0

    /**
     * Diffs submitted lists off the main thread and dispatches the resulting change notifications
     * to this adapter.
     */
    private val forecastItems = AsyncListDiffer(this, DailyForecastItemUIModelDiffUtilItemCallback())
    /**
     * Remembers each row's open or closed swipe state by item tag across recycling, and allows
     * only one row to be open at a time.
     */
    private val viewBinderHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }

    var listener: IForecastAdapterListener? = null

    /**
     * Last known online state; when false, bindSwipeLayout locks dragging on every row.
     */
    private var isTrackAllowed = true

    override fun getItemViewType(position: Int): Int {
        // The `when` has no else branch, so these two model types cover every list item.
        return when (forecastItems.currentList[position]) {
            is DailyForecastSectionUIModel -> ViewHolderType.Section.ordinal
            is DailyForecastDayUIModel -> ViewHolderType.Day.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyForecastViewHolder<*> {
        // The helper view is created lazily because inflating it needs a parent for layout
        // parameters.
        createHelperViewIfNeeded(parent)

        return when (ViewHolderType.fromInt(viewType)) {
            ViewHolderType.Section -> SectionViewHolder(
                ItemForecastSectionBinding.inflate(
                    parent.inflater, parent, false
                )
            )
            ViewHolderType.Day -> DayViewHolder(
                ItemForecastDayBinding.inflate(
                    parent.inflater, parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int = forecastItems.currentList.size

    /**
     * isBound is set only after bind. On a holder's first bind the bar computation is therefore
     * posted until layout, and later rebinds compute it immediately.
     */
    override fun onBindViewHolder(holder: DailyForecastViewHolder<*>, position: Int) {
        when (holder) {
            is DayViewHolder -> {
                holder.bind(forecastItems.currentList[position])
                holder.isBound = true
            }
            is SectionViewHolder -> {
                holder.bind(forecastItems.currentList[position])
            }
        }
    }

    /**
     * Clearing the flag makes the next bind after recycling post the bar computation again.
     */
    override fun onViewRecycled(holder: DailyForecastViewHolder<*>) {
        if (holder is DayViewHolder) {
            holder.isBound = false
        }
        super.onViewRecycled(holder)
    }

    override fun onConnectivityChanged(status: ConnectivityStatus) {
        val isDeviceConnected = status.isOnline

        // Returning early when the status repeats avoids rebinding every row for no change.
        if (isDeviceConnected == isTrackAllowed) return

        isTrackAllowed = isDeviceConnected
        // Rebinding all rows makes bindSwipeLayout re-evaluate the drag lock for each one.
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateData(data: List<IDailyForecastItemUIModel>) {
        // Find max values width before updating the items
        calcNewLabelSizes(data)
        // submitList applies asynchronously, so rows bind only after the widths above are already
        // stored.
        forecastItems.submitList(data)
    }

    /**
     * Returns the tag of the first day item whose observation date matches by date, or null if
     * none matches. Bind sets the same tag on itemView, so callers can use it to locate the row's
     * view.
     */
    fun getItemViewTagByDate(date: Date): String? {
        return forecastItems.currentList
            .filterIsInstance<DailyForecastDayUIModel>()
            .find { item ->
                val itemDate = item.observationDate

                itemDate.equalsByDate(date)
            }
            ?.getTag()
    }

    /**
     * A new type changes label texts, so widths are remeasured before every row rebinds.
     */
    fun setMeasurementType(measurementType: MeasurementType) {
        this.measurementType = measurementType

        // Calculate label width according the measurement type
        calcNewLabelSizes()
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Returns null for a null or out-of-range position and for a section item.
     */
    fun getDayItemInPosition(position: Int?): DailyForecastDayUIModel? {
        if (!isPositionValid(position)) return null

        return (forecastItems.currentList[position!!] as? DailyForecastDayUIModel)
    }

    /**
     * Mutates the model in place, which the differ cannot detect, so the row is refreshed
     * explicitly unless the caller opts out with shouldNotify.
     */
    fun setCheckedInPosition(position: Int?, shouldNotify: Boolean = true) {
        if (!isPositionValid(position)) return

        (forecastItems.currentList[position!!] as? DailyForecastDayUIModel)?.apply {
            this.isWatched = true

            if (shouldNotify) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Mirror of setCheckedInPosition: clears isWatched in place and refreshes the row unless
     * shouldNotify is false.
     */
    fun setUncheckedInPosition(position: Int?, shouldNotify: Boolean = true) {
        if (!isPositionValid(position)) return

        (forecastItems.currentList[position!!] as? DailyForecastDayUIModel)?.apply {
            this.isWatched = false

            if (shouldNotify) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Measures each day item's min and max strings on the helper labels and keeps the largest
     * width. For example, min strings measuring 40 and 52 px give minValueWidth 52.
     */
    private fun calcNewLabelSizes(data: List<IDailyForecastItemUIModel> = forecastItems.currentList) {
        minValueWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        maxValueWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        val helperMeasurementItemView = helperItemView
        if (helperMeasurementItemView != null) {
            val minValueLabel: TextView =
                helperMeasurementItemView.findViewById(R.id.forecastDayItem_minMeasurement)
            val maxValueLabel: TextView =
                helperMeasurementItemView.findViewById(R.id.forecastDayItem_maxMeasurement)

            for (item: IDailyForecastItemUIModel in data) {
                if (item is DailyForecastDayUIModel) {
                    minValueLabel.text = item.generateMeasurementString(
                        false, measurementType.weatherDataType, helperMeasurementItemView.context
                    )
                    // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the text's
                    // natural width.
                    minValueLabel.measure(0, 0)
                    minValueWidth = max(minValueWidth, minValueLabel.measuredWidth)

                    maxValueLabel.text = item.generateMeasurementString(
                        true, measurementType.weatherDataType, helperMeasurementItemView.context
                    )
                    maxValueLabel.measure(0, 0)
                    maxValueWidth = max(maxValueWidth, maxValueLabel.measuredWidth)
                }
            }
        }
    }

    private fun createHelperViewIfNeeded(parent: ViewGroup) {
        // Inflated once and only used to measure the min/max label widths
        if (helperItemView == null) {
            helperItemView = parent.inflater.inflate(R.layout.item_forecast_day, parent, false)

            // The list may have been submitted before any holder existed, with widths left at
            // WRAP_CONTENT, so the current list is measured now.
            calcNewLabelSizes()
        }
    }

    /**
     * Range is inclusive and its constructor throws when lower exceeds upper, so itemCount > 0 is
     * checked first. With 5 items, positions 0..4 are valid.
     */
    private fun isPositionValid(position: Int?) =
        position != null && itemCount > 0 && Range(0, itemCount - 1).contains(position)

    /**
     * Base holder typed by its view binding; each subclass ignores models of the other kind.
     */
    sealed class DailyForecastViewHolder<V : ViewBinding>(protected val viewBinding: V) :
        RecyclerView.ViewHolder(viewBinding.root) {

        abstract fun bind(dailyForecastItemUIModel: IDailyForecastItemUIModel)
    }

    // Inner view holder class to access external class methods
    inner class DayViewHolder(viewBinding: ItemForecastDayBinding) :
        DailyForecastViewHolder<ItemForecastDayBinding>(viewBinding) {

        // Indicates if view currently bound to data.
        var isBound: Boolean = false

        /**
         * The bar is reset first so a recycled row shows no stale bar while the new geometry is
         * pending.
         */
        override fun bind(dailyForecastItemUIModel: IDailyForecastItemUIModel) {
            if (dailyForecastItemUIModel !is DailyForecastDayUIModel) return

            resetEqualizer()

            bindSwipeLayout(dailyForecastItemUIModel)

            itemView.tag = dailyForecastItemUIModel.getTag()

            setBackgroundColor(dailyForecastItemUIModel)

            viewBinding.forecastDayItemDay.text = dailyForecastItemUIModel.shortDay
            viewBinding.forecastDayItemDate.text = dailyForecastItemUIModel.dayInMonth

            viewBinding.forecastDayItemPrecipitationProbabilityView.setProbability(
                dailyForecastItemUIModel.precipitationProbability,
                8
            )

            setWeatherCodeImage(dailyForecastItemUIModel.dailyMixedWeatherCode)

            applyEqualizer(dailyForecastItemUIModel)

            setTrackState(dailyForecastItemUIModel.isWatched)

            // `position` is read when the click happens, not captured at bind time.
            viewBinding.forecastDayItemForeground.setOnClickListener {
                listener?.onDetailsClick(
                    dailyForecastItemUIModel,
                    position
                )
            }
        }

        /**
         * Weekend rows use the secondary background and other days use the primary surface color.
         */
        private fun setBackgroundColor(dailyForecastItemUIModel: DailyForecastDayUIModel) {
            val foregroundColor = getColorByCondition(
                condition = dailyForecastItemUIModel.isWeekend,
                trueColorResourceId = R.color.Background_Secondary,
                falseColorResourceId = R.color.Background_PrimarySurface
            )
            viewBinding.forecastDayItemForeground.setCardBackgroundColor(foregroundColor)
        }

        private fun setWeatherCodeImage(dailyMixedWeatherCode: MixedWeatherCode) {
            val imageRes = dailyMixedWeatherCode.getImageResource(
                itemView.context,
                largeImage = false
            )

            val imageView = viewBinding.forecastDayItemWeatherCodeImage

            // With no image, the view is made invisible rather than gone, so the row keeps its
            // layout.
            if (imageRes == null) {
                imageView.invisible()
            } else {
                imageView.setImageResource(imageRes)
                imageView.show()
            }
        }

        private fun applyEqualizer(item: DailyForecastDayUIModel) {
            // When the view isn't bound yet it has no measured width, so wait until it is laid out.
            if (isBound) {
                setMinMaxEqualizer(item)
            } else {
                itemView.post { setMinMaxEqualizer(item) }
            }
        }

        /**
         * Hides the container, removes its translation and sets the bar width to 0. The bar then
         * stays hidden until setEqualizerImage shows it again.
         */
        private fun resetEqualizer() {
            viewBinding.forecastDayItemEqualizerContainer.apply {
                invisible()
                setBidirectionTranslationX(0f)
            }

            viewBinding.forecastDayItemEqualizer.apply {
                val equalizerLayoutParam = (layoutParams as ViewGroup.LayoutParams)
                equalizerLayoutParam.width = 0
                this.layoutParams = equalizerLayoutParam
            }

            viewBinding.forecastDayItemEqualizerContainer.setBackgroundColor(Color.TRANSPARENT)
        }

        /**
         * Bar span is the container width minus both label offsets. For example, width 300, min
         * offset 40+8 and max offset 44+8 leave 200 px. Ratios 0.25..0.75 then start the bar at
         * 48+50 = 98 px with a width of 100 px. The width never drops below 4 px.
         */
        private fun setMinMaxEqualizer(item: DailyForecastDayUIModel) {
            val equalizerContainer = viewBinding.forecastDayItemEqualizerContainer

            val minValueLabel = viewBinding.forecastDayItemMinMeasurement
            val maxValueLabel = viewBinding.forecastDayItemMaxMeasurement

            minValueLabel.text = item.generateMeasurementString(
                false, measurementType.weatherDataType, minValueLabel.context
            )

            maxValueLabel.text = item.generateMeasurementString(
                true, measurementType.weatherDataType, maxValueLabel.context
            )

            // Falls back to DEFAULT_MIN_MAX_RATIO when the map has no entry for this measurement
            // type.
            val minMaxRatio: MinMaxRatio =
                item.minMaxRatioMap[measurementType] ?: DEFAULT_MIN_MAX_RATIO

            // Each offset adds the fixed label width to that label's margin facing the bar, or 0
            // when the layout params carry no margins.
            val minLabelOffset: Int =
                minValueWidth + ((minValueLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
                    ?: 0)
            val maxLabelOffset: Int =
                maxValueWidth + ((maxValueLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                    ?: 0)

            val maxEqualizerWidth: Double =
                equalizerContainer.measuredWidth - minLabelOffset - maxLabelOffset.toDouble()

            val equalizerImageStart: Double = minLabelOffset + (minMaxRatio.min * maxEqualizerWidth)
            val equalizerImageWidth: Int = max(
                (maxEqualizerWidth * (minMaxRatio.max - minMaxRatio.min)).roundToInt(), 4
            )

            equalizerContainer.setBidirectionTranslationX(equalizerImageStart.toFloat())

            viewBinding.forecastDayItemEqualizer.apply {
                val imageLayoutParam =
                    (layoutParams as ViewGroup.LayoutParams)
                imageLayoutParam.width = equalizerImageWidth
                layoutParams = imageLayoutParam
            }

            setEqualizerImage(equalizerContainer, item)
            setRealtimeIndicator(item, equalizerImageWidth)
        }

        /**
         * Places the current-value marker inside the drawn bar. The value is clamped into the
         * min..max ratio, and the marker is hidden when there is no value or the range is zero,
         * which also avoids dividing by zero.
         */
        private fun setRealtimeIndicator(item: DailyForecastDayUIModel, finalEqualizerWidth: Int) {
            val minMaxRatio: MinMaxRatio =
                item.minMaxRatioMap[measurementType] ?: DEFAULT_MIN_MAX_RATIO

            val realTimeValue =
                item.realtimeRatioMap
                    ?.get(measurementType)
                    ?.coerceIn(minMaxRatio.min, minMaxRatio.max)

            val realTimeRange = minMaxRatio.max - minMaxRatio.min

            val shouldShowRealTimeIndicator = realTimeValue != null && realTimeRange != 0.0

            val currentIndicator = viewBinding.forecastDayItemCurrentIndicator
            currentIndicator.showOrHideByCondition(shouldShowRealTimeIndicator)

            val translationX = if (shouldShowRealTimeIndicator) {
                // Calculate dynamic translationX according to min max range
                val indicatorWidth = viewBinding.forecastDayItemCurrentIndicator.width
                val maxIndicatorTranslation = max((finalEqualizerWidth - indicatorWidth), 0)

                ((max(realTimeValue!! - minMaxRatio.min, 0.0) * (finalEqualizerWidth.toDouble()) / realTimeRange) - (indicatorWidth.toFloat() / 2)).roundToInt()
                    .coerceIn(0, maxIndicatorTranslation)
            } else {
                0
            }

            currentIndicator.setBidirectionTranslationX(translationX.toFloat())
        }

        /**
         * A color resource clears any drawable and tints the bar's background, a drawable replaces
         * the image, and a missing map entry hides the whole container.
         */
        private fun setEqualizerImage(
            equalizerContainer: ConstraintLayout,
            item: DailyForecastDayUIModel
        ) {
            when (val resource = item.equalizerResourceMap[measurementType]) {
                is EqualizerColorResource -> {
                    viewBinding.forecastDayItemEqualizer.setImageDrawable(null)
                    val color = getColor(resource.colorResource)
                    viewBinding.forecastDayItemEqualizer.backgroundTintList =
                        ColorStateList.valueOf(color)
                    equalizerContainer.show()
                }
                is EqualizerDrawable -> {
                    viewBinding.forecastDayItemEqualizer.setImageDrawable(resource.drawable)
                    equalizerContainer.show()
                }
                null -> {
                    equalizerContainer.hide()
                }
            }
        }

        /**
         * Binds the swipe state by item tag. A click on the revealed background toggles tracking
         * as a Slide interaction, then closes the row on the next frame.
         */
        private fun bindSwipeLayout(item: DailyForecastDayUIModel) {
            viewBinderHelper.bind(viewBinding.forecastDayItemRoot, item.getTag())

            viewBinding.forecastDayItemBackground.setOnClickListener {
                onTrackButton(ViewInteractionType.Slide)
                itemView.post { viewBinding.forecastDayItemRoot.close(true) }
            }

            // In right-to-left locales the row drags from the left edge, otherwise from the right.
            viewBinding.forecastDayItemRoot.setDragEdge(
                if (LocaleUtils.isCurrentLocaleRtl()) {
                    SwipeRevealLayout.DRAG_EDGE_LEFT
                } else {
                    SwipeRevealLayout.DRAG_EDGE_RIGHT
                }
            )

            // Dragging is locked while offline or for device-location items.
            val shouldLockDragging = !isTrackAllowed || item.location.locationType.isDeviceLocation

            // The lock is set and the row closed only when the lock state actually changes, so an
            // ordinary rebind leaves an open row alone.
            if (viewBinding.forecastDayItemRoot.isDragLocked != shouldLockDragging) {
                viewBinding.forecastDayItemRoot.setLockDrag(shouldLockDragging)
                itemView.post { viewBinding.forecastDayItemRoot.close(true) }
            }
        }

        /**
         * The track indicator is made invisible rather than gone when the row isn't watched, so
         * the row layout doesn't shift.
         */
        private fun setTrackState(isWatched: Boolean) {
            viewBinding.forecastDayItemTrackIndicator.showOrInvisibleByCondition(isWatched)

            setSwipeLayout(isWatched)
        }

        /**
         * A watched row offers the untrack option and its color, and an unwatched row offers track
         * with the accent color; the same tint is applied to the background and the root.
         */
        private fun setSwipeLayout(isWatched: Boolean) {
            viewBinding.forecastDayItemSwipeImageOption.setImageResource(
                if (isWatched) {
                    R.drawable.ic_alert_v
                } else {
                    R.drawable.ic_alert_plus
                }
            )

            viewBinding.forecastDayItemSwipeTextOption.setText(
                if (isWatched) {
                    R.string.forecasttracker_untrack
                } else {
                    R.string.forecasttracker_track
                }
            )

            val backgroundResId = getColorByCondition(
                condition = isWatched,
                trueColorResourceId = R.color.colorUntrackForecastDaySwipeBackground,
                falseColorResourceId = R.color.Accent_Accent
            )

            viewBinding.forecastDayItemBackground.backgroundTintList = backgroundResId.toColorStateList()

            viewBinding.forecastDayItemRoot.backgroundTintList = backgroundResId.toColorStateList()
        }

        /**
         * bindingAdapterPosition is negative when the holder has no valid position, so the click
         * is ignored then. The row shows the new state immediately, but the model's isWatched is
         * not changed here; setCheckedInPosition and setUncheckedInPosition change it.
         */
        private fun onTrackButton(viewInteractionType: ViewInteractionType) {
            val position = bindingAdapterPosition
            if (position < 0 || position >= forecastItems.currentList.size) return

            forecastItems.currentList[position].let { item ->
                if (item is DailyForecastDayUIModel) {
                    val newTrackValue = !item.isWatched

                    setTrackState(newTrackValue)

                    listener?.onTrackerClick(item, position, newTrackValue, viewInteractionType
                    )
                }
            }
        }
    }

    // Inner view holder class to access external class methods
    inner class SectionViewHolder(viewBinding: ItemForecastSectionBinding) :
        DailyForecastViewHolder<ItemForecastSectionBinding>(viewBinding) {

        /**
         * Section rows only display the model's title.
         */
        override fun bind(dailyForecastItemUIModel: IDailyForecastItemUIModel) {
            if (dailyForecastItemUIModel !is DailyForecastSectionUIModel) return

            viewBinding.forecastSectionItemTitle.setText(dailyForecastItemUIModel.title)
        }
    }
}
