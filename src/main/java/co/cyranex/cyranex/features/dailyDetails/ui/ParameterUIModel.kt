/*
 * Builds one display row per weather parameter (a name, min and max strings, an icon and its
 * rotation) from either a daily forecast point or a single-point measurement source. Both
 * createFrom overloads choose a private builder by data type. The builders read measurements,
 * format them through HYPMeasurementFormatter and pass the result to
 * getWeatherDataTypeParameterUIModel, except wind, which builds its model directly. A missing
 * point, measurement or resource becomes NO_VALUE_STRING instead of failing, so a row is still
 * produced. A Context runs through every path because names and values come from string resources.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowUnitType
import co.cyranex.cyranex.utils.extensions.getIconResourceId
import co.cyranex.cyranex.utils.extensions.getDefaultDecimalPrecisionScale
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

/**
 * Every field has a default, so builders set only what they know. tint stays null unless a caller
 * sets it, and the default*Tint fields hold fallback color resources. In this file,
 * imageRotationAngle is non-zero only for wind rows, where it takes the wind direction amount.
 */
data class ParameterUIModel(
        val name: String = "",
        val valueMin: String = "",
        val valueMax: String = "",

        @DrawableRes val imageResource: Int = 0,
        val imageRotationAngle: Float = 0F,
        @ColorRes val defaultImageTint: Int = R.color.colorTextAccent,

        @ColorRes val defaultValueTint: Int = R.color.selector_selectable_primary_text,
        @ColorRes val defaultLabelTint: Int = R.color.colorBadgeAttention,
        @ColorRes val defaultNameTint: Int = R.color.selector_selectable_secondary_text,
        @ColorRes val tint: Int? = null,
        val labelText: String = "",
        val imageWebMedia: WebMedia? = null
) {
  companion object {
    /**
     * Shown in place of any value whose point, measurement or string resource is absent.
     */
    const val NO_VALUE_STRING = "-"

    /**
     * Daily overload. Wind combines three measurements, and moon phase is text from a string
     * resource. Every other type reads its min and max separately.
     */
    fun createFrom(weatherDataType: WeatherDataType,
                   dailyForecastPoint: HYPDailyForecastPoint, context: Context): ParameterUIModel {
      return when (weatherDataType) {
        WeatherDataType.Wind -> getWindParameterUIModel(dailyForecastPoint, context)
        WeatherDataType.MoonPhase -> getValueParameterUIModel(dailyForecastPoint,
                weatherDataType, context)
        else -> getMeasurementParameterUIModel(dailyForecastPoint, weatherDataType, context)
      }

    }

    /**
     * Single-point overload. A null point still yields a row, with dashes in each branch. Unlike
     * the daily overload, moon phase goes through the measurement path here, while weather code
     * and observation time get text builders.
     */
    fun createFrom(weatherDataType: WeatherDataType, forecastPoint: IHasWeatherMeasurements?,
                   context: Context): ParameterUIModel {
      return when (weatherDataType) {
        WeatherDataType.Wind -> getWindParameterUIModel(forecastPoint, context)
        WeatherDataType.WeatherCode -> getWeatherCodeParameterUIModel(forecastPoint, context)
        WeatherDataType.ObservationTime -> getObservationTimeParameterUIModel(forecastPoint, context)
        else -> getMeasurementParameterUIModel(forecastPoint, weatherDataType, context)
      }
    }

    /**
     * Common endpoint: the name comes from the type's display string resource and the icon from
     * its icon resource id, while tints and rotation keep their defaults.
     */
    fun getWeatherDataTypeParameterUIModel(
            weatherDataType: WeatherDataType, valueMin: String, valueMax: String,
            context: Context): ParameterUIModel {

      return ParameterUIModel(context.getString(weatherDataType.displayNameResource),
              valueMin, valueMax, weatherDataType.getIconResourceId())
    }

    fun getMeasurementParameterUIModel(
            dailyForecastPoint: HYPDailyForecastPoint,
            weatherDataType: WeatherDataType, context: Context): ParameterUIModel {

      // A point with a min of 3 and a max of 9 shows both values. Without a min/max pair, both
      // sides fall back to the same plain measurement.
      return getMeasurementParameterUIModel(
              dailyForecastPoint.getMeasurementByMinMax(weatherDataType, MinMaxValue.Min),
              dailyForecastPoint.getMeasurementByMinMax(weatherDataType, MinMaxValue.Max),
              weatherDataType, context)
    }


    // A single forecast point has one value, used as both min and max.
    private fun getMeasurementParameterUIModel(
            forecastPoint: IHasWeatherMeasurements?,
            weatherDataType: WeatherDataType, context: Context): ParameterUIModel {

      return getMeasurementParameterUIModel(forecastPoint?.measurementForType(weatherDataType),
              forecastPoint?.measurementForType(weatherDataType),
              weatherDataType, context)
    }

    private fun getMeasurementParameterUIModel(
            measurementMin: HYPMeasurement?, measurementMax: HYPMeasurement?,
            weatherDataType: WeatherDataType, context: Context
    ): ParameterUIModel {
      // Each side is formatted independently with alternate units and the unit's default
      // precision, so a null min shows a dash while the max can still show a value.
      val minValue = measurementMin?.let { HYPMeasurementFormatter.format(measurementMin,
              ShowUnitType.ALTERNATE, measurementMin.units.getDefaultDecimalPrecisionScale(), context = context)}
              ?: NO_VALUE_STRING
      val maxValue = measurementMax?.let { HYPMeasurementFormatter.format(measurementMax,
              ShowUnitType.ALTERNATE, measurementMax.units.getDefaultDecimalPrecisionScale(), context = context)}
              ?: NO_VALUE_STRING
      return getWeatherDataTypeParameterUIModel(
              weatherDataType, minValue, maxValue, context)
    }

    private fun getValueParameterUIModel(
            dailyForecastPoint: HYPDailyForecastPoint,
            weatherDataType: WeatherDataType, context: Context): ParameterUIModel {

      // If the point has no string resource for this type's response value, both sides show a
      // dash.
      val value = dailyForecastPoint.stringResourceForResponseValue(weatherDataType)?.let { context.getString(it) }
              ?: NO_VALUE_STRING

      return getWeatherDataTypeParameterUIModel(weatherDataType, value, value, context)
    }

    private fun getWindParameterUIModel(
            dailyForecastPoint: HYPDailyForecastPoint,
            context: Context): ParameterUIModel {
      // Daily wind uses the plain measurements, not the min/max lookup.
      return getWindParameterUIModel(dailyForecastPoint.measurementForType(WeatherDataType.Wind),
              dailyForecastPoint.measurementForType(WeatherDataType.WindGust),
              dailyForecastPoint.measurementForType(WeatherDataType.WindDirection), context)
    }

    private fun getWindParameterUIModel(
            forecastPoint: IHasWeatherMeasurements?,
            context: Context): ParameterUIModel {
      return getWindParameterUIModel(forecastPoint?.measurementForType(WeatherDataType.Wind),
              forecastPoint?.measurementForType(WeatherDataType.WindGust),
              forecastPoint?.measurementForType(WeatherDataType.WindDirection), context)
    }

    private fun getWeatherCodeParameterUIModel(
            forecastPoint: IHasWeatherMeasurements?,
            context: Context): ParameterUIModel {
      // A null point gives null and therefore dashes. A present point always yields its weather
      // code's display name.
      val value = forecastPoint?.let { context.getString(it.weatherCode.displayNameResource) }
      return getWeatherDataTypeParameterUIModel(
              WeatherDataType.WeatherCode,
              if (value != null) value else NO_VALUE_STRING,
              if (value != null) value else NO_VALUE_STRING,
              context)
    }


    private fun getObservationTimeParameterUIModel(
            forecastPoint: IHasWeatherMeasurements?,
            context: Context): ParameterUIModel {
      // A null point, observationTime or value gives a dash on both sides.
      val value = forecastPoint?.observationTime?.value?.let { it.convertToHourAndMinutesAMPM() }
      return getWeatherDataTypeParameterUIModel(
              WeatherDataType.ObservationTime,
              if (value != null) value else NO_VALUE_STRING,
              if (value != null) value else NO_VALUE_STRING,
              context)
    }

    private fun getWindParameterUIModel(
            windMeasurement: HYPMeasurement?,
            windGustMeasurement: HYPMeasurement?,
            windDirectionMeasurement: HYPMeasurement?,
            context: Context): ParameterUIModel {
      // The name joins the wind and gust display labels with " / ".
      val name = context.getString(WeatherDataType.Wind.displayNameResource) +
              " / " + context.getString(WeatherDataType.WindGust.displayNameResource)
      // The numbers are formatted without units, so the unit appears only once, at the end of the
      // joined string.
      val windValue = windMeasurement?.let { HYPMeasurementFormatter.format(windMeasurement,
              ShowUnitType.NONE, windMeasurement.units.getDefaultDecimalPrecisionScale(), context = context)}
              ?: NO_VALUE_STRING
      val windGustValue = windGustMeasurement?.let { HYPMeasurementFormatter.format(windGustMeasurement,
              ShowUnitType.NONE, windGustMeasurement.units.getDefaultDecimalPrecisionScale(), context = context)}
              ?: NO_VALUE_STRING
      // Units come from the wind measurement alone, so a missing wind value leaves the units empty
      // even when a gust exists.
      val units = windMeasurement?.let { HYPMeasurementFormatter.getWeatherUnitValue(
              ShowUnitType.ALTERNATE, windMeasurement, context) } ?: ""
      // A missing direction leaves the icon unrotated.
      val rotation = windDirectionMeasurement?.amount?.toFloat() ?: 0F
      // For example, wind 5, gust 12 and units "mph" give "5 / 12 mph". No wind and a gust of 12
      // give "- / 12 " with a trailing space.
      val value = windValue + " / " + windGustValue + " " + units
      // The same string fills both min and max, and the icon is the wind-direction icon rather
      // than the wind icon.
      return ParameterUIModel(name, value, value,
              WeatherDataType.WindDirection.getIconResourceId(), rotation)
    }

  }
}
