/*
 * Card that holds a weather parameter selector item and a list of daily forecasts. Callers set the
 * selector's measurement type and color from outside, and taps on the selector go to the listener.
 * setAdapter configures the list only the first time it installs an adapter. Later calls leave the
 * existing setup unchanged.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.cyranex.cyranex.databinding.ViewNextDaysBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.ForecastAdapter
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.core.extensions.dpToPx

internal class NextDaysCardView : FeedMaterialCardView {
    interface INextDaysCardListener {
        fun onParameterSelectorClick()
    }

    private val viewBinding: ViewNextDaysBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        viewBinding = ViewNextDaysBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: INextDaysCardListener? = null

    /**
     * Each call reassigns the type, deselects the item and replaces its click listener, so
     * repeated calls do not stack listeners.
     */
    fun setDailyWeatherParameterSelector(dailyForecastSelectedMeasurementType: MeasurementType) {
        viewBinding.nextDaysSectionLayoutWeatherParameterSelectorItem.apply {
            measurementType = dailyForecastSelectedMeasurementType
            select(false)
            setOnClickListener {
                listener?.onParameterSelectorClick()
            }
        }
    }

    fun setDailyWeatherParameterSelectorColor(color: Int) {
        viewBinding.nextDaysSectionLayoutWeatherParameterSelectorItem.setColor(color)
    }

    fun setAdapter(forecastAdapter: ForecastAdapter?) {
        viewBinding.nextDaysSectionLayoutList.apply {
            // Once an adapter is installed, every later call returns early, even with a different
            // adapter. This also stops the spacing decoration from being added twice, which would
            // double the gaps between items.
            if (this.adapter != null)
                return

            layoutManager = LinearLayoutManager(context)
            this.adapter = forecastAdapter

            // Disables default change animations
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Item updates then redraw in place instead of cross-fading.
                supportsChangeAnimations = false
            }
            // Spaces list items by DAILY_INTER_ITEM_SPACING (8dp converted to pixels).
            addItemDecoration(LinearSpacingItemDecoration(DAILY_INTER_ITEM_SPACING))
        }
    }
}

/**
 * A top-level val, so the 8dp-to-pixels conversion runs once when this file's class loads, not per
 * view.
 */
private val DAILY_INTER_ITEM_SPACING = 8.dpToPx()
