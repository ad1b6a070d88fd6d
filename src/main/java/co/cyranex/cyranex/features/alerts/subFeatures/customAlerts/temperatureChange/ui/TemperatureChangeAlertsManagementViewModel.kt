/*
 * Maps a temperature alert condition, stored in Celsius, to and from a position in a whole-degree
 * picker shown in the user's unit. The display list, the initial index and the reverse mapping
 * share one unit choice and one lower bound, so index i means degree i plus that bound.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui

import android.content.Context

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertCondition
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowUnitType
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits

import kotlin.math.roundToInt

class TemperatureChangeAlertsManagementViewModel(
    private val userUseCase: IUserUseCase
) : ViewModel() {

    fun getTemperatureDisplayValues(context: Context): List<String> =
        when (userTemperatureWeatherUnits) {
            WeatherUnits.Fahrenheit -> getTemperatureFahrenheitDisplayValues(context)
            else -> getTemperatureCelsiusDisplayValues(context)
        }

    fun getCelsiusValueInUserTemperatureWeatherUnits(value: Double): Double =
        HYPMeasurement(value, WeatherUnits.Celsius).getForWeatherUnits(userTemperatureWeatherUnits).amount

    fun getUserTemperatureValueInCelsiusWeatherUnits(value: Double): Double =
        HYPMeasurement(value, userTemperatureWeatherUnits).getForWeatherUnits(WeatherUnits.Celsius).amount

    /**
     * Rounds to a whole degree, then subtracts the bound: in Fahrenheit a converted 32 gives index
     * 4, the fifth entry of 28..100.
     */
    fun getValuePickerInitialIndex(condition: CustomAlertCondition) =
        getCelsiusValueInUserTemperatureWeatherUnits(condition.value).roundToInt() - minTemperatureValue

    /**
     * Reverses the index: in Fahrenheit, index 4 becomes 32 degrees, which is then converted to
     * Celsius.
     */
    fun getUserConditionValueInMetricUnits(newValue: Int) =
        getUserTemperatureValueInCelsiusWeatherUnits((newValue + minTemperatureValue).toDouble())

    /**
     * Entry i is i degrees, which matches a lower bound of 0.
     */
    private fun getTemperatureCelsiusDisplayValues(context: Context) =
        (0..40).map {
            HYPMeasurementFormatter.format(
                measurement = HYPMeasurement(it.toDouble(), WeatherUnits.Celsius),
                showUnitType = ShowUnitType.ALTERNATE,
                context = context
            )
        }

    private fun getTemperatureFahrenheitDisplayValues(context: Context) =
        (28..100).map {
            HYPMeasurementFormatter.format(
                measurement = HYPMeasurement(it.toDouble(), WeatherUnits.Fahrenheit),
                showUnitType = ShowUnitType.ALTERNATE,
                context = context
            )
        }

    /**
     * A missing unit system, or any unit other than Fahrenheit, falls back to Celsius, so only
     * these two units occur.
     */
    private val userTemperatureWeatherUnits get() = userUseCase.userUnitSystem?.unitFor(WeatherDataType.Temperature)
        .let { if (it == WeatherUnits.Fahrenheit) WeatherUnits.Fahrenheit else WeatherUnits.Celsius }

    /**
     * Computed once, on first use, from the unit at that moment.
     */
    private val minTemperatureValue by lazy { when (userTemperatureWeatherUnits) {
        WeatherUnits.Fahrenheit -> 28
        else -> 0
    }}
}
