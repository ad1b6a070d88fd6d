/*
 * Buckets an integer NO2 reading into six levels whose ranges are contiguous and do not overlap.
 */
package co.cyranex.core.common

enum class NO2Level(val intValue: Int, val range: IntRange) {
    Good(0, 0..53),
    Moderate(1, 54..100),
    SensitiveUnhealthy(2, 101..360),
    Unhealthy(3, 361..649),
    VeryUnhealthy(4, 650..1249),
    Hazardous(5, 1250..2049);

    companion object {
        const val MIN_NO2_VALUE = 0
        const val MAX_NO2_VALUE = 2049
        fun getByValue(no2Value: Int): NO2Level {
            // Clamping guarantees a match: 3000 becomes 2049 and lands in Hazardous, and -5
            // becomes 0 and lands in Good.
            val clampedValue = no2Value.coerceIn(MIN_NO2_VALUE..MAX_NO2_VALUE)
            return values().firstOrNull { clampedValue in it.range } ?: Hazardous
        }
    }
}
