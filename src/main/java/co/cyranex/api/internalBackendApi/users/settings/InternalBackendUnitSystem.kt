/*
 * Maps a UnitSystem to and from five nullable units, one per quantity, in the server's settings
 * JSON. fromUnitSystem asks the system for each unit, and unitSystem rebuilds a Custom system from
 * whichever fields are set.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits
import kotlinx.serialization.Serializable

@Serializable
class InternalBackendUnitSystem(
    val temperature: WeatherUnits?,
    val pressure: WeatherUnits?,
    val distance: WeatherUnits?,
    val speed: WeatherUnits?,
    val precipitationIntensity: WeatherUnits?,
) {
    /**
     * Recomputed on every read. Null fields are skipped rather than stored: with only temperature
     * and speed set, the map has two entries. The result is always a Custom system, whatever
     * variant was passed to fromUnitSystem.
     */
    val unitSystem: UnitSystem get() {
        val unitMap =
            mutableMapOf<WeatherUnitType, WeatherUnits>().also { map ->
                temperature?.let { map[WeatherUnitType.Temperature] = it }
                pressure?.let { map[WeatherUnitType.Pressure] = it }
                distance?.let { map[WeatherUnitType.Distance] = it }
                speed?.let { map[WeatherUnitType.Speed] = it }
                precipitationIntensity?.let { map[WeatherUnitType.Precipitation] = it }
            }

        return UnitSystem.Custom(map = unitMap)
    }

    companion object {
        fun fromUnitSystem(unitSystem: UnitSystem) =
            InternalBackendUnitSystem(
                temperature = unitSystem.unitFor(WeatherDataType.Temperature),
                pressure = unitSystem.unitFor(WeatherDataType.Pressure),
                distance = unitSystem.unitFor(WeatherUnitType.Distance),
                speed = unitSystem.unitFor(WeatherUnitType.Speed),
                precipitationIntensity = unitSystem.unitFor(WeatherDataType.Precipitation)
            )
    }
}
