/*
 * Lists the measurements the app can show, tying each to a weather data type, an icon and a label
 * resource. It also maps stored integer positions back to entries.
 */
package co.cyranex.cyranex.features

import co.cyranex.cyranex.R
import co.cyranex.core.common.WeatherDataType

enum class MeasurementType(val weatherDataType: WeatherDataType, val imageResource: Int, val stringResource: Int) {
    Temperature(WeatherDataType.Temperature, R.drawable.ic_temp, R.string.core_temperature),
    Humidity(WeatherDataType.Humidity, R.drawable.ic_humidity, R.string.core_humidity),
    Wind(WeatherDataType.Wind, R.drawable.ic_wind, R.string.core_wind),
    WndGust(WeatherDataType.WindGust, R.drawable.ic_wind, R.string.core_windgust),
    Visibility(WeatherDataType.Visibility, R.drawable.ic_visibility_eye, R.string.core_visibility);

    val analyticsName
    get() = when(this) {
        Temperature -> "Temp"
        Humidity -> "Humidity"
        Wind -> "Wind"
        Visibility -> "Visibility"
        WndGust -> "Wind Gust"
    }

    companion object {
        /**
         * Treats the integer as the entry's ordinal, so reordering entries changes what stored
         * values map to; 4 gives Visibility, while -1 or 5 fall back to DEFAULT.
         */
        fun fromInt(type: Int): MeasurementType {
            return if (type >= 0 && type <= values().lastIndex) {
                values()[type]
            }else{
                DEFAULT
            }
        }

        val DEFAULT = Temperature
    }
}
