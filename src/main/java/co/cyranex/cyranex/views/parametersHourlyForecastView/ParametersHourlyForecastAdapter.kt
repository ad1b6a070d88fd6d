package co.cyranex.cyranex.views.parametersHourlyForecastView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.convertToTimeFormat
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getDefaultDecimalPrecisionScale
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getSunsetSunriseDate
import co.cyranex.cyranex.utils.extensions.getSunsetSunriseWeatherIcon
import co.cyranex.cyranex.utils.extensions.isSunriseOrSunsetPoint
import co.cyranex.cyranex.views.PrecipitationProbabilityView
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisibleOrHideByCondition
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.models.publicApi.HYPForecastPoint
import kotlin.math.roundToInt

/**
 * {@link RecyclerView} adapter to show the parameters along side the hours.
 * Show the relevant parameters per hour.
 *
 * @param weatherDataTypes the weather data types to display.
 */
class ParametersHourlyForecastAdapter(private var weatherDataTypes: MutableList<WeatherDataType> = mutableListOf()) :
    RecyclerView.Adapter<ParametersHourlyForecastAdapter.ParametersHourlyForecastViewHolder>() {

    /**
     * Held only while attached so reSetAdapterToRecyclerView can reach the RecyclerView; cleared
     * on detach so the adapter does not keep the RecyclerView alive.
     */
    private var recyclerView: RecyclerView? = null

    val data: MutableList<HYPForecastPoint> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParametersHourlyForecastViewHolder {
        // Inflate the item view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parameters_hourly_forecast, parent, false)
        // Rows are appended in weatherDataTypes order, so child i of this container is the row for
        // weatherDataTypes[i]; bindView depends on that matching.
        val parametersContainer = view.findViewById<LinearLayout>(R.id.parametersHourlyForecastItem_parametersContainer)

        // Add one row per weather data type into the container.
        weatherDataTypes.forEach {
            // Temperature gets its own special row, every other type gets a dynamic row.
            if (it == WeatherDataType.Temperature) {
                addTemperatureParameter(parametersContainer)
            } else {
                // The row layout is fixed when the holder is created; its values are filled in
                // later by bindView.
                addDynamicWeatherDataTypesParameters(parametersContainer)
            }
        }

        // return the view holder
        return ParametersHourlyForecastViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ParametersHourlyForecastViewHolder, position: Int) {
        holder.bindView(position)
    }

    /**
     * Set the data to adapter
     *
     * @param data the hyp forecast points
     */
    fun setData(data: List<HYPForecastPoint>) {
        this.data.clear()
        this.data.addAll(data)
        // The whole list is replaced, so no finer-grained change notification applies.
        notifyDataSetChanged()
    }

    /**
     * Set the given weather data types and rebuild the rows.
     *
     * @param newWeatherDataTypes the weather data types to set.
     */
    fun setWeatherDataTypes(newWeatherDataTypes: List<WeatherDataType>) {
        // Mutated in place, so a list passed to the constructor changes too.
        weatherDataTypes.clearAndAddAll(newWeatherDataTypes)
        // Rows are built only in onCreateViewHolder, so holders made for the old type list must be
        // recreated. If the adapter is not attached, this does nothing.
        reSetAdapterToRecyclerView()
    }

    /**
     * Re-attach this adapter to the recycler view so its view holders are recreated.
     */
    fun reSetAdapterToRecyclerView() {
        // Reassigning the adapter makes RecyclerView drop its current views and create new holders
        // with the current row layout.
        recyclerView?.adapter = this
    }

    /**
     * Add the temperature parameter to the given parameters container.
     *
     * @param parametersContainer the container to add the temperature parameter.
     */
    private fun addTemperatureParameter(parametersContainer: LinearLayout) {
        val inflatedView = LayoutInflater.from(parametersContainer.context)
            .inflate(R.layout.view_temperature_parameter_row_hourly_forecast, parametersContainer, false)

        parametersContainer.addView(inflatedView)
    }

    /**
     * Add the dynamic weather data types parameters to the given parameters container.
     *
     * @param parametersContainer the container to add the parameters to.
     */
    private fun addDynamicWeatherDataTypesParameters(parametersContainer: LinearLayout) {
        val inflatedView = LayoutInflater.from(parametersContainer.context)
            .inflate(R.layout.view_dynamic_parameter_row_hourly_forecast, parametersContainer, false)

        parametersContainer.addView(inflatedView)
    }

    inner class ParametersHourlyForecastViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Bind the views with the adapter data.
         *
         * @param position the position of the view
         */
        fun bindView(position: Int) {
            val point = data[position]
            // getting the parameters container
            val parametersContainer = view.findViewById<LinearLayout>(R.id.parametersHourlyForecastItem_parametersContainer)
            // The index counts Temperature too, so each dynamic type still lines up with the child
            // at its own position.
            weatherDataTypes.forEachIndexed { index, weatherDataType ->
                // Temperature has its own special row; every other type fills the dynamic row at the same index.
                if (weatherDataType == WeatherDataType.Temperature) {
                    setTemperatureValues(point, parametersContainer)
                } else if (index in 0 until parametersContainer.childCount) {
                    val child = parametersContainer.getChildAt(index)
                    setDynamicParameter(point, weatherDataType, child)
                } else {
                    // no row exists for this index, stop binding
                    return
                }
            }

        }

        /**
         * Set the temperature values into the temperature row.
         *
         * @param hypForecastPoint      the hyp forecast point to get values from.
         * @param parametersContainer the container holding the temperature row.
         */
        private fun setTemperatureValues(hypForecastPoint: HYPForecastPoint, parametersContainer: LinearLayout) {
            // When the point has no temperature measurement, the temperature text is cleared.
            val temperature = hypForecastPoint.measurementForType(MeasurementType.Temperature.weatherDataType)
            // Set the temperature
            parametersContainer.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecast_temperature)?.let {
                it.text = temperature?.let { measurement ->
                    HYPMeasurementFormatter.format(measurement, showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = view.context)
                } ?: ""
            }

            // Sunrise and sunset points show the event's exact time and icon instead of the hour,
            // and clear the probability because the point has none.
            if (hypForecastPoint.isSunriseOrSunsetPoint()) {
                // Display the sunrise or sunset time for that hour.
                parametersContainer.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecast_time)?.let {
                    it.text = hypForecastPoint.getSunsetSunriseDate()?.convertToTimeFormat() ?: ""
                }

                // Set AM/PM for the time for that hour.
                parametersContainer.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecast_time_ampm)?.let {
                    it.text = hypForecastPoint.getSunsetSunriseDate()?.convertToAMPMOnly() ?: ""
                }

                // Set the weather icon for that hour.
                parametersContainer.findViewById<ImageView>(R.id.temperatureParameterRowHourlyForecast_weatherIcon)?.let {
                    it.setImageResource(hypForecastPoint.getSunsetSunriseWeatherIcon(view.context))
                }

                // should NOT Display the precipitation probability because this
                //  information is not available
                parametersContainer.findViewById<PrecipitationProbabilityView>(R.id.temperatureParameterRowHourlyForecast_precipitationProbabilityView).setProbability(null)
            } else {
                // Display the time for that hour.
                parametersContainer.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecast_time)?.let {
                    // Regular points show only the hour; a missing observation time gives empty
                    // text.
                    it.text = hypForecastPoint.observationTime.value?.convertToHour() ?: ""
                }

                // Set AM/PM for the time for that hour.
                parametersContainer.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecast_time_ampm)?.let {
                    it.text = hypForecastPoint.observationTime.value?.convertToAMPMOnly() ?: ""
                }

                // Set the weather icon for that hour.
                parametersContainer.findViewById<ImageView>(R.id.temperatureParameterRowHourlyForecast_weatherIcon)?.let {
                    it.setImageResource(hypForecastPoint.weatherCodeImage)
                }

                // Set the precipitation probability
                parametersContainer.findViewById<PrecipitationProbabilityView>(R.id.temperatureParameterRowHourlyForecast_precipitationProbabilityView)?.setProbability(hypForecastPoint.precipitationProbability)
            }
        }

        /**
         * Set the dynamic parameters for parameters container.
         *
         * @param hypForecastPoint      the hyp forecast point to use it for parameters values.
         * @param weatherDataType       the weather data type to set its value
         * @param parametersContainer the parameters container to populate the data
         */
        private fun setDynamicParameter(hypForecastPoint: HYPForecastPoint, weatherDataType: WeatherDataType, parametersContainer: View) {
            // The view passed in here is a single dynamic row, the child at this type's index, not
            // the whole container.
            val dynamicParameterIcon = parametersContainer.findViewById<ImageView>(R.id.dynamicParameterRowHourlyForecast_icon)
            val dynamicParameterValue = parametersContainer.findViewById<TextView>(R.id.dynamicParameterRowHourlyForecast_value)
            val airQualityIndicator = parametersContainer.findViewById<ImageView>(R.id.dynamicParameterRowHourlyForecast_airQualityIndicator)
            val parameterIconResource = getParameterIconResource(weatherDataType)

            // Set the parameter icon and rotation
            dynamicParameterIcon.setImageResource(parameterIconResource)
            // Rotation is always set, 0 for types without a directional icon, so a recycled row
            // does not keep an old angle.
            dynamicParameterIcon.rotation = getParameterRotation(weatherDataType, hypForecastPoint)

            // Sunrise and sunset points carry no dynamic values, so the row shows "-" and no air
            // quality indicator.
            if (hypForecastPoint.isSunriseOrSunsetPoint()) {
                // should hide the air quality because this information is not available
                dynamicParameterIcon.invisibleOrHideByCondition(parameterIconResource > 0)
                airQualityIndicator.hide()

                //  should hide the dynamic parameter value because this information is not available
                dynamicParameterValue.text = "-"
            } else {
                // A resource id of 0 means this type has no icon.
                dynamicParameterIcon.showOrHideByCondition(parameterIconResource > 0)

                val dynamicParameterMeasurement = hypForecastPoint.measurementForType(weatherDataType)

                // Set the value of the parameter
                dynamicParameterValue.text = dynamicParameterMeasurement?.let {
                    // measurement exists, display it.
                    HYPMeasurementFormatter.format(
                        measurement = it,
                        decimalPrecisionScale = it.units.getDefaultDecimalPrecisionScale(),
                        showUnitType = HYPMeasurementFormatter.ShowUnitType.NONE,
                        showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
                        context = view.context
                    )
                } ?: parametersContainer.context.getString(R.string.all_na_alluppercase)


                // Set the indicator value for the parameter
                val indicatorValue = dynamicParameterMeasurement?.amount
                // Only air quality gets the colored indicator, and only when it has a value. In
                // every other case it is hidden so a recycled row does not keep a stale color.
                if (weatherDataType == WeatherDataType.AirQuality && indicatorValue != null) {
                    // The amount is rounded before the level lookup, for example 42.6 becomes 43.
                    val airQualityLevel = AirQualityLevel.getByValue(indicatorValue.roundToInt())
                    airQualityIndicator.setColorFilter(this.getColor(airQualityLevel.colorId))
                    airQualityIndicator.show()

                } else {
                    airQualityIndicator.hide()
                }
            }
        }

        /**
         * Get a weather data type indicator icon resource to be displayed, in case the given weather data type does not need any icon
         * to show it with, returns zero.
         *
         * @param weatherDataType the weather data type.
         * @return a resource id of the icon to be displayed.
         */
        private fun getParameterIconResource(weatherDataType: WeatherDataType): Int {
            // 0 is the "no icon" marker that callers test with > 0.
            return when (weatherDataType) {
                WeatherDataType.Wind -> {
                    R.drawable.ic_wind_direction
                }
                else -> {
                    0
                }
            }
        }

        /**
         * Get the rotation value of the weather data type value.
         *
         * @param weatherDataType the weather data type to rotate.
         *
         * @return the rotation value in degrees.
         */
        private fun getParameterRotation(weatherDataType: WeatherDataType, hypForecastPoint: HYPForecastPoint): Float {
            return when (weatherDataType) {
                WeatherDataType.Wind -> {
                    // The direction amount is used as degrees of clockwise view rotation, for
                    // example 90 turns the arrow a quarter turn. A missing direction leaves the
                    // arrow unrotated.
                    hypForecastPoint.windDirection?.amount?.toFloat() ?: 0f
                }
                else -> {
                    0f
                }
            }
        }
    }
}
