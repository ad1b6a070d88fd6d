/*
 * Buckets an integer ozone reading into five levels, with VeryUnhealthy as the top level rather
 * than Hazardous.
 */
package co.cyranex.core.common

enum class O3Level(val intValue: Int, val range: IntRange) {
    Good(0, 0..54),
    Moderate(1, 55..70),
    SensitiveUnhealthy(2, 71..85),
    Unhealthy(3, 86..105),
    VeryUnhealthy(4, 106..200);

    companion object {
        const val MIN_O3_VALUE = 0
        const val MAX_O3_VALUE = 200
        fun getByValue(o3Value: Int): O3Level {
            // Out-of-range readings clamp to the ends, so 250 becomes 200 and gives VeryUnhealthy.
            val clampedValue = o3Value.coerceIn(MIN_O3_VALUE..MAX_O3_VALUE)
            return values().firstOrNull { clampedValue in it.range } ?: VeryUnhealthy
        }
    }
}
