/*
 * Buckets an integer SO2 reading into six levels with contiguous ranges covering 0 to 1004.
 */
package co.cyranex.core.common

enum class SO2Level(val intValue: Int, val range: IntRange) {
    Good(0, 0..35),
    Moderate(1, 36..75),
    SensitiveUnhealthy(2, 76..185),
    Unhealthy(3, 186..304),
    VeryUnhealthy(4, 305..604),
    Hazardous(5, 605..1004);
    companion object {
        const val MIN_SO2_VALUE = 0
        const val MAX_SO2_VALUE = 1004
        fun getByValue(so2Value: Int): SO2Level {
            // Clamping ensures a match: 1200 becomes 1004 and gives Hazardous, and negative
            // readings give Good.
            val clampedValue = so2Value.coerceIn(MIN_SO2_VALUE..MAX_SO2_VALUE)
            return values().firstOrNull { clampedValue in it.range } ?: Hazardous
        }
    }
}
