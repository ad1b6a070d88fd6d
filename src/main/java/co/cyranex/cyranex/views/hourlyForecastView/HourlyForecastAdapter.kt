/*
 * Binds a list of forecast points into item views whose width comes from setItemWidth or a default
 * dimension, and whose font sizes scale from that width. The current measurement type picks which
 * measurement is formatted into the value text, and whether the icon is a weather-code image or a
 * tinted wind arrow rotated to the wind direction. Sunrise or sunset points instead show their
 * event time and their own icon. Each mutator, whether setData, setItemWidth or the
 * measurementType setter, calls notifyDataSetChanged, so every visible item is rebound after any
 * change.
 */
package co.cyranex.cyranex.views.hourlyForecastView

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemHourlyForecastBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.convertToTimeFormat
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getDimension
import co.cyranex.cyranex.utils.extensions.getSunsetSunriseDate
import co.cyranex.cyranex.utils.extensions.getSunsetSunriseWeatherIcon
import co.cyranex.cyranex.utils.extensions.isSunriseOrSunsetPoint
import co.cyranex.cyranex.views.extensions.setImageTint
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.cyranex.views.setPrecipitationProbability
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.invisible
import co.cyranex.core.models.publicApi.HYPForecastPoint

import kotlin.math.roundToInt

/**
 * The measurement type starts as Temperature unless the caller passes another one.
 */
class HourlyForecastAdapter(private var mutableMeasurementType: MeasurementType = MeasurementType.Temperature) :
        ViewBindingRecyclerViewAdapter<HourlyForecastAdapter.HourlyForecastViewHolder>()
{
    /**
     * Backing list for the items, exposed read-only through data.
     */
    private val mutableData: MutableList<HYPForecastPoint> = mutableListOf()
    val data: List<HYPForecastPoint> get() = mutableData
    /**
     * Stays null until setItemWidth is called, and bind then falls back to the
     * hourly_small_default_width dimension.
     */
    private var itemWidthInPixels: Float? = null


    /**
     * The value text, the icon and the precipitation display all depend on this type, so setting
     * it rebinds every item.
     */
    var measurementType: MeasurementType
        get() = mutableMeasurementType
        set(value)
        {
            mutableMeasurementType = value
            notifyDataSetChanged()
        }


    /**
     * The adapter's list contents are replaced by the given points, and an empty list leaves the
     * adapter with no items.
     */
    fun setData(data: List<HYPForecastPoint>)
    {
        mutableData.clearAndAddAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyForecastViewHolder
    {
        val binding: ItemHourlyForecastBinding = ItemHourlyForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HourlyForecastViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: HourlyForecastViewHolder, position: Int)
    {
        holder.bind(position)
    }

    /**
     * One width is shared by all items and takes effect the next time each item is bound.
     */
    fun setItemWidth(newItemWidthInPixels: Float)
    {
        this.itemWidthInPixels = newItemWidthInPixels
        notifyDataSetChanged()
    }

    inner class HourlyForecastViewHolder(viewBinding: ItemHourlyForecastBinding) :
            ViewBindingHolder<ItemHourlyForecastBinding>(viewBinding)
    {
        /**
         * Holders are recycled, so bind resets the width, the text sizes, the value, the icon
         * rotation and the tint each time, rather than trusting what an earlier item left behind.
         */
        override fun bind(position: Int)
        {
            val item = data[position]
            viewBinding.root.updateLayoutParams {
                // The float width is rounded to whole pixels, so 93.6 becomes 94, and this rounded
                // width is what the font sizes below are divided from.
                width = (itemWidthInPixels ?: getDimension(R.dimen.hourly_small_default_width)).roundToInt()
            }

            // Adjust the font-size everytime the item-view is bound, relative to the item width
            val timeFontSize: Float = viewBinding.root.layoutParams.width / ITEM_WIDTH_TO_TIME_TEXT_RATIO
            // Each text size is the item width divided by a fixed ratio, so text grows and shrinks
            // with the item. For example, a 120 px item with a ratio of 6 gets 20 px text.
            val precipitationProbabilityFontSize: Float =
                    viewBinding.root.layoutParams.width / ITEM_WIDTH_TO_PRECIPITATION_PROBABILITY_TEXT_RATIO
            val valueFontSize: Float = viewBinding.root.layoutParams.width / ITEM_WIDTH_TO_HOURLY_FORECAST_TEXT_RATIO

            viewBinding.apply {
                // COMPLEX_UNIT_PX is used because the sizes come from a pixel width, and sp units
                // would scale them a second time.
                hourlyForecastItemPrecipitationProbability.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        precipitationProbabilityFontSize
                )

                hourlyForecastItemTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize)
                hourlyForecastItemTimeAmpm.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize)
                hourlyForecastItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueFontSize)
            }

            // Value text is cleared, then set when the point has a measurement for the current type.
            viewBinding.hourlyForecastItemValue.text = ""
            item.measurementForType(measurementType.weatherDataType)
                    ?.let {
                        viewBinding.hourlyForecastItemValue.text = HYPMeasurementFormatter.format(
                                measurement = it,
                                showUnitType =
                                HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                                context = viewBinding.context
                        )
                    }

            // Sunrise and sunset points show the event's own time instead of the observation hour.
            if (item.isSunriseOrSunsetPoint())
            {
                viewBinding.apply {

                    // A missing sunrise or sunset date leaves both time fields empty.
                    hourlyForecastItemTime.text = item.getSunsetSunriseDate()?.convertToTimeFormat() ?: ""
                    hourlyForecastItemTimeAmpm.text = item.getSunsetSunriseDate()?.convertToAMPMOnly() ?: ""
                    val context = viewBinding.root.context
                    val resourceIdSunsetSunriseWeatherIcon = item.getSunsetSunriseWeatherIcon(context)
                    // Rotation and tint are reset because a recycled holder may last have shown a
                    // tinted, rotated wind arrow.
                    hourlyForecastItemIconImageView.rotation = 0f
                    clearWeatherCodeImageTint()
                    hourlyForecastItemIconImageView.setImageResource(resourceIdSunsetSunriseWeatherIcon)
                }
            } else
            {
                // Regular points show only the hour plus a separate AM/PM label, taken from the
                // observation time, and are empty when that value is null.
                viewBinding.hourlyForecastItemTime.text = item.observationTime.value?.convertToHour() ?: ""
                viewBinding.hourlyForecastItemTimeAmpm.text = item.observationTime.value?.convertToAMPMOnly() ?: ""
                setWeatherCodeImage(measurementType.weatherDataType, item)
            }
        }

        private fun setWeatherCodeImage(weatherDataType: WeatherDataType, hypForecastPoint: HYPForecastPoint)
        {
            // Rotation is reset before either branch, so the wind branch only needs to apply the
            // new angle.
            viewBinding.hourlyForecastItemIconImageView.rotation = 0f
            if (weatherDataType == WeatherDataType.Wind)
            {
                hypForecastPoint.windDirection?.let {
                    setWindDirectionImage(it.amount)
                }
                hidePrecipitationProbability()
            } else
            {
                // The tint is cleared because only the wind arrow is tinted, and a recycled view
                // could still carry that tint.
                clearWeatherCodeImageTint()
                val resourceId = hypForecastPoint.weatherCodeImage
                viewBinding.hourlyForecastItemIconImageView.setImageResource(resourceId)
                setPrecipitationProbability(hypForecastPoint)
            }
        }

        private fun clearWeatherCodeImageTint()
        {
            viewBinding.hourlyForecastItemIconImageView.imageTintList = null
        }

        private fun hidePrecipitationProbability()
        {
            viewBinding.hourlyForecastItemPrecipitationProbability.invisible()
        }

        private fun setPrecipitationProbability(hypForecastPoint: HYPForecastPoint)
        {
            viewBinding.hourlyForecastItemPrecipitationProbability.setPrecipitationProbability(
                    hypForecastPoint.precipitationProbability)
        }

        /**
         * Rotate the wind icon according to the given wind direction.
         *
         * @param rotationAngle Degrees of current wind direction.
         */
        private fun setWindDirectionImage(rotationAngle: Double)
        {
            // The degrees are applied straight to View.rotation, which turns clockwise, so a
            // direction of 90.0 turns the arrow a quarter turn.
            viewBinding.hourlyForecastItemIconImageView.apply {
                setImageResource(R.drawable.ic_wind_direction)
                setImageTint(getColor(R.color.colorWindDirectionIcon))
                rotation = rotationAngle.toFloat()
            }
        }
    }
}
