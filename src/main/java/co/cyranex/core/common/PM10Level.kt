/*
 * Buckets an integer PM10 reading into six levels with contiguous ranges covering 0 to 604.
 */
package co.cyranex.core.common

enum class PM10Level(val intValue: Int, val range: IntRange) {
    Good(0, 0..54),
    Moderate(1, 55..154),
    SensitiveUnhealthy(2, 155..254),
    Unhealthy(3, 255..354),
    VeryUnhealthy(4, 355..424),
    Hazardous(5, 425..604);

    companion object {
        const val MIN_PM10_VALUE = 0
        const val MAX_PM10_VALUE = 604
        fun getByValue(pm10Value: Int): PM10Level {
            // Clamping ensures a range matches, so 700 becomes 604 and gives Hazardous.
            val clampedValue = pm10Value.coerceIn(MIN_PM10_VALUE..MAX_PM10_VALUE)
            return values()
                .firstOrNull { clampedValue in it.range } ?: Hazardous
        }
    }
}
