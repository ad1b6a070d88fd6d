/*
 * Lists concrete units, each with a short label, a serial name used for serialization and a string
 * resource. altDisplayName defaults to displayName, so only Fahrenheit and Celsius get a distinct
 * alternate: the bare degree sign. altDisplayNameResource mirrors this, falling back to the
 * primary resource.
 */
package co.cyranex.core.common

import co.cyranex.core.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeatherUnits(val displayName: String, val altDisplayName: String = displayName) {
    @SerialName("F")
    Fahrenheit("°F", "°"),
    @SerialName("C")
    Celsius("°C", "°"),
    @SerialName("m/s")
    MeterPerSecond("m/s"),
    @SerialName("knots")
    Knots("kt"),
    @SerialName("uv")
    UV("uv"),
    @SerialName("%")
    Percent("%"),
    @SerialName("mm/hr")
    MillimeterPerHour("mm/hr"),
    @SerialName("kph")
    KilometerPerHour("km/h"),
    @SerialName("mph")
    MilePerHour("mph"),
    @SerialName("degrees")
    Degrees(""),
    @SerialName("inHg")
    InHg("inHg"),
    @SerialName("km")
    Kilometer("km"),
    @SerialName("mi")
    Mile("mi"),
    @SerialName("mm")
    Millimeter("mm"),
    @SerialName("in")
    Inch("in"),
    @SerialName("in/hr")
    InchPerHour("in/hr"),
    @SerialName("hPa")
    HectoPascal("hPa"),
    @SerialName("ppb")
    PPB("ppb"),
    /**
     * The serial name includes the micro sign and must match exactly when decoding.
     */
    @SerialName("μg/m^3")
    MicrogramPerCubicMeter("μg/m^3"),
    Unknown("");

    /**
     * The `when` has no else, so a new constant will not compile until it is given a resource
     * here.
     */
    val displayNameResource: Int
        get() = when (this){
            Fahrenheit -> R.string.core_farenheitdisplay
            Celsius -> R.string.core_celsiusdisplay
            MeterPerSecond -> R.string.core_meterperseconddisplay
            Knots -> R.string.core_knotsdisplay
            UV -> R.string.core_uvdisplay
            Percent -> R.string.core_percentdisplay
            MillimeterPerHour -> R.string.core_millimeterperhourdisplay
            KilometerPerHour -> R.string.core_kilometerperhourdisplay
            MilePerHour -> R.string.core_mileperhourdisplay
            Degrees -> R.string.core_degreesdisplay
            InHg -> R.string.core_inhgdisplay
            Kilometer -> R.string.core_kilometerdisplay
            Mile -> R.string.core_miledisplay
            Millimeter -> R.string.core_millimeterdisplay
            Inch -> R.string.core_inchdisplay
            InchPerHour -> R.string.core_inchperhourdisplay
            HectoPascal -> R.string.core_hectopascaldisplay
            PPB -> R.string.core_ppb
            MicrogramPerCubicMeter -> R.string.core_microgrampercubicmeter
            Unknown -> R.string.core_unknowndisplay
        }

    /**
     * Other units fall through to the primary resource, so a new constant gets no alternate unless
     * it is added above.
     */
    val altDisplayNameResource: Int
            get() = when (this) {
                Fahrenheit -> R.string.core_farenheitdisplayalt
                Celsius -> R.string.core_celsiusdisplayalt
                else -> displayNameResource
            }
}
