/*
 * Maps a floating-point CO reading to one of six bands, each with an int code and a value range.
 */
package co.cyranex.core.common

enum class COLevel(
    val intValue: Int, val range: ClosedFloatingPointRange<Float>,
) {
    Good(0, 0.0f..4.4f),
    Moderate(1, 4.5f..9.4f),
    SensitiveUnhealthy(2, 9.5f..12.4f),
    Unhealthy(3, 12.5f..15.4f),
    VeryUnhealthy(4, 15.5f..30.4f),
    Hazardous(5, 30.5f..50.4f);

    companion object {
        const val MIN_CO2_VALUE = 0.0f
        const val MAX_CO2_VALUE = 50.4f
        fun getByValue(coValue: Float): COLevel {
            val value = coValue.coerceIn(MIN_CO2_VALUE, MAX_CO2_VALUE)
            // Matching on the lower bound covers the gaps between ranges: 4.45 gives Good, not
            // Hazardous. Clamping keeps 60 in Hazardous.
            return values().lastOrNull { value >= it.range.start } ?: Hazardous
        }
    }
}
