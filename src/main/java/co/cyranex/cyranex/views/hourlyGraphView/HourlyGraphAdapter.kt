/*
 * Binds each hourly graph item into a row with time, day label, icon, precipitation probability
 * and a value label that moves vertically to follow the graph. Assigning different data rebinds
 * every row. Positioning the label needs measured heights, so bind places it right away if the row
 * is already laid out, or otherwise defers to a one-shot layout listener. The label's offset is (1
 * - normalized value) times the available height, lifted for a higher neighbor and clamped at 0.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemHourlyGraphWeatherBinding
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setColoredText
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.showOrHideByCondition
import kotlin.math.max

/**
 * Fallback normalized value when an item is missing, placing the label at mid height.
 */
private const val MID_VALUE = 0.5f

class HourlyGraphAdapter : ViewBindingRecyclerViewAdapter<HourlyGraphAdapter.HourlyGraphViewHolder>() {
    var data: HourlyGraphUIModel? = null
        set(value) {
            // Assigning an equal value skips the full rebind.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }
    private lateinit var placeHolderString: String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Set on attach, before any binding; bind reads it only for items with a blank
        // displayValue.
        placeHolderString = recyclerView.context.getString(R.string.all_textplaceholder)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyGraphViewHolder =
        HourlyGraphViewHolder(ItemHourlyGraphWeatherBinding.inflate(parent.inflater, parent, false))

    override fun getItemCount(): Int = data?.items?.size ?: 0

    inner class HourlyGraphViewHolder(viewBinding: ItemHourlyGraphWeatherBinding) :
        ViewBindingHolder<ItemHourlyGraphWeatherBinding>(viewBinding) {
        override fun bind(position: Int) {
            // An out-of-range position returns early, leaving the recycled row's earlier content
            // in place.
            val currentItem: HourlyGraphItemUIModel = data?.items?.getOrNull(position) ?: return
            // A blank display value shows the placeholder instead of the hour and leaves the AM/PM
            // text empty.
            val hasData = !currentItem.displayValue.isBlank()
            viewBinding.apply {
                hourlyGraphWeatherItemDayDivider.showOrHideByCondition(currentItem.dayLabel.isNotBlank())
                hourlyGraphWeatherItemTime.text = if (hasData) currentItem.date.convertToHour() else placeHolderString
                hourlyGraphWeatherItemTimeAmpm.text = if (hasData) currentItem.date.convertToAMPMOnly() else ""
                hourlyGraphWeatherItemDay.text = currentItem.dayLabel
                hourlyGraphWeatherItemWeatherIcon.setImageResource(currentItem.weatherCodeImage)
                hourlyGraphWeatherItemPrecipitationProbabilityView.setProbability(currentItem.precipitationProbability)

                hourlyGraphWeatherItemValue.run {
                    // Cleared first so a recycled row never briefly shows the previous item's
                    // value before the deferred listener fills it in.
                    text = ""
                    setTextColor(this.getColor(currentItem.labelColor ?: R.color.colorTextPrimary))
                    // bottom and height are valid only after layout, and calculateValueLabelYValue
                    // reads both.
                    if (root.isLaidOut && !root.isLayoutRequested) {
                        setTranslationY(calculateValueLabelYValue(position))
                        setValueText(this, currentItem)
                    } else {
                        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removed before acting so the listener runs only once, on the
                                // first layout change.
                                view.removeOnLayoutChangeListener(this)
                                setTranslationY(calculateValueLabelYValue(position))
                                setValueText(this@run, currentItem)
                            }
                        })
                    }
                }
            }
        }

        fun setValueText(textView: TextView, currentItem: HourlyGraphItemUIModel) {
            // Measures the one-line form "value unit"; if it is wider than the view, a line break
            // goes between value and unit.
            val space = if (textView.paint.measureText("${currentItem.displayValue} ${currentItem.displayUnit}") > textView.width) "\n" else " "
            // Only the unit part gets the tertiary color.
            textView.setColoredText("${currentItem.displayValue}$space${currentItem.displayUnit}", currentItem.displayUnit, textView.getColor(R.color.colorTextTertiary))
        }

        fun calculateValueLabelYValue(position: Int): Float {
            val valueLabelY = viewBinding.hourlyGraphWeatherItemValue.bottom
            val currentItemNormalizedValue = data?.items?.getOrNull(position)?.normalizedValue ?: MID_VALUE
            // height available to the value label above the graph's bottom padding
            val graphHeight = viewBinding.hourlyGraphWeatherItemRoot.height - valueLabelY - HourlyGraphView.GRAPH_BOTTOM_PADDING_PX
            val extraPadding = getExtraPadding(position, graphHeight)
            return max(0f, (1 - currentItemNormalizedValue) * graphHeight - extraPadding)
        }

        /**
         * Lifts the label by half of the larger rise toward a higher neighbor; lower neighbors add
         * nothing. For example, with current 0.2, previous 0.6, next 0.5 and height 220, the
         * previous neighbor gives 44 and the next gives 33, so the result is 44 and the label
         * offset is max(0, 176 - 44) = 132.
         */
        private fun getExtraPadding(position: Int, graphHeight: Int): Float {
            val currentItemNormalizedValue = data?.items?.getOrNull(position)?.normalizedValue ?: MID_VALUE
            // getOrNull returns null for position -1 and for the position after the last item, so
            // the edge items skip that neighbor.
            val previousItemNormalizedValue = data?.items?.getOrNull(position - 1)?.normalizedValue
            val nextItemNormalizedValue = data?.items?.getOrNull(position + 1)?.normalizedValue
            var extraPadding = 0f

            if (previousItemNormalizedValue != null && previousItemNormalizedValue - currentItemNormalizedValue > 0) {
                extraPadding = graphHeight * ((previousItemNormalizedValue - currentItemNormalizedValue) / 2)
            }
            if (nextItemNormalizedValue != null && nextItemNormalizedValue - currentItemNormalizedValue > 0 &&
                (nextItemNormalizedValue - currentItemNormalizedValue) / 2 * graphHeight > extraPadding) {
                extraPadding = (nextItemNormalizedValue - currentItemNormalizedValue) / 2 * graphHeight
            }
            return extraPadding
        }
    }
}
