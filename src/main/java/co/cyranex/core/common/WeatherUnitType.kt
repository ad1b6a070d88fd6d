/*
 * Groups units into categories that UnitSystem maps to concrete WeatherUnits. The lowercase serial
 * names are the keys written when these are serialized.
 */
package co.cyranex.core.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeatherUnitType(val displayName: String) {
    @SerialName("temperature")
    Temperature("Temperature / Dew Point"),

    @SerialName("speed")
    Speed("Wind"),

    @SerialName("precipitation")
    Precipitation("Precipitation"),

    @SerialName("distance")
    Distance("Visibility"),

    @SerialName("pressure")
    Pressure("Barometric Pressure"),

    /**
     * No preset contains Height, so only a Custom map can resolve it.
     */
    @SerialName("height")
    Height("Cloud Base / Ceiling");
}
