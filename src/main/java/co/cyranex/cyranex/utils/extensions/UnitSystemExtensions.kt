/*
 * Maps unit systems to analytics codes and string resources, and round-trips a weather unit map
 * through a Bundle.
 */
package co.cyranex.cyranex.utils.extensions

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import co.cyranex.cyranex.R
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits

/**
 * Every Custom system maps to "custom", whatever its contents.
 */
fun UnitSystem.getAnalyticsName(): String = when (this) {
    UnitSystem.Imperial -> "us"
    UnitSystem.Metric -> "si"
    is UnitSystem.Custom -> "custom"
}

fun Map<WeatherUnitType, WeatherUnits>.toBundle(key: String): Bundle {
    // The map is stored as an array of Kotlin Pairs, which bundleOf writes as a Serializable.
    return bundleOf(Pair(key, toList().toTypedArray()))
}

fun Bundle.toUnitMap(key: String): Map<WeatherUnitType, WeatherUnits> {
    // A missing key or a value of another type gives an empty map. LinkedHashMap keeps the stored
    // pair order.
    @Suppress("UNCHECKED_CAST")
    return (getSerializable(key) as? Array<Pair<WeatherUnitType, WeatherUnits>>)?.toMap(LinkedHashMap()) ?: mapOf()
}

@StringRes
fun UnitSystem.getDisplayNameRes(): Int = when (this) {
    UnitSystem.Imperial -> R.string.units_imperial
    UnitSystem.Metric -> R.string.units_metric
    is UnitSystem.Custom -> R.string.units_custom
}
