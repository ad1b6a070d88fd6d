/*
 * Enumerates the line chart orientations, each tied to a fixed integer code.
 */
package co.cyranex.hypui

enum class HYPUILineChartAlignment(val value: Int) {
    HORIZONTAL(0),
    VERTICAL_LEFT(1),
    VERTICAL_RIGHT(2);

    companion object {
        private val map = values().associateBy(HYPUILineChartAlignment::value)
        /**
         * Returns null for any code other than 0, 1 or 2.
         */
        fun fromInt(type: Int) = map[type]
    }
}
