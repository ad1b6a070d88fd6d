package co.cyranex.core.extensions

import co.cyranex.core.common.UnitSystem
import java.util.Locale

/**
 * Find the most probable unit system from the country code.
 */
val Locale.unitSystem: UnitSystem
    get() =
        if (country.contains("US"))
            /**
             * Locales with no country code, such as language-only ones, get Metric.
             */
            UnitSystem.Imperial
        else
            UnitSystem.Metric

@JvmName("unitSystemOf")
fun Locale.getUnitSystem(): UnitSystem = unitSystem
