/*
 * Maps each WeatherDataType to the drawable resource shown as its icon. Types without a listed
 * icon fall through to ResourcesCompat.ID_NULL, which is 0. Callers should check for that value
 * before loading it. The ViewHolder getDrawable helper would catch the failed lookup and return
 * null instead.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherDataType.*

fun WeatherDataType.getIconResourceId(): Int =
    when (this) {
        Temperature -> R.drawable.ic_temp
        FeelsLike -> R.drawable.ic_feelslike
        Wind -> R.drawable.ic_wind
        Humidity -> R.drawable.ic_humidity
        Precipitation -> R.drawable.ic_precipitation
        Dewpoint -> R.drawable.ic_dewpoint
        Visibility -> R.drawable.ic_visibility_eye
        Pressure -> R.drawable.ic_pressure
        AirQuality -> R.drawable.ic_air_quality
        Clouds -> R.drawable.ic_weathercloud
        WindDirection -> R.drawable.ic_wind_direction
        MoonPhase -> R.drawable.ic_moon
        ParticulateMatter25 -> R.drawable.ic_particulate_matter_25
        ParticulateMatter10 -> R.drawable.ic_particulate_matter_10
        PollutantNO2 -> R.drawable.ic_nitrogen_dioxide
        PollutantO3 -> R.drawable.ic_ozone
        PollutantCO -> R.drawable.ic_carbon_monoxide
        PollutantSO2 -> R.drawable.ic_sulfur_dioxide
        UV -> R.drawable.ic_uv_sun
        RainAccumulation-> R.drawable.ic_precip_acc
        SnowAccumulation-> R.drawable.ic_snow_acc
        PrecipitationProbability-> R.drawable.ic_umbrella_solid
        // Here WeatherCode is the WeatherDataType constant brought in by the wildcard import, not
        // the WeatherCode type that the category mapping works on.
        WeatherCode -> R.drawable.forecast_icon
        ObservationTime ->R.drawable.ic_time_of_day
        else -> ResourcesCompat.ID_NULL
    }
