/*
 * Buckets a fractional PM2.5 reading into six levels, with small gaps between the ranges.
 */
package co.cyranex.core.common

enum class PM25Level(val intValue: Int, val range: ClosedFloatingPointRange<Float>) {
    Good(0, 0f..12.0f),
    Moderate(1, 12.1f..35.4f),
    SensitiveUnhealthy(2, 35.5f..55.4f),
    Unhealthy(3, 55.5f..150.4f),
    VeryUnhealthy(4, 150.5f..250.4f),
    Hazardous(5, 250.5f..500.4f);

    companion object {
        const val MIN_PM25_VALUE = 0f
        const val MAX_PM25_VALUE = 500.4f
        fun getByValue(pm24Value: Float): PM25Level {
            val clampedValue = pm24Value.coerceIn(MIN_PM25_VALUE..MAX_PM25_VALUE)
            // Picks the last level whose start is at or below the value, so values in a gap fall
            // to the lower level: 12.05 gives Good. NaN passes through clamping unchanged, matches
            // no level and gives Hazardous.
            return values().lastOrNull { clampedValue >= it.range.start } ?: Hazardous
        }
    }
}
