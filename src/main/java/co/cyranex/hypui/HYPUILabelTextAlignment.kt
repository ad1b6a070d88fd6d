/*
 * Enumerates the label text alignment options, each tied to a fixed integer code.
 */
package co.cyranex.hypui

enum class HYPUILabelTextAlignment(val value: Int) {
    START(0),
    END(1),
    POINT_START(2),
    POINT_END(3),
    POINT_AUTO(4);

    companion object {
        private val map = values().associateBy(HYPUILabelTextAlignment::value)
        /**
         * Returns null when no option has the given code.
         */
        fun fromInt(type: Int) = map[type]
    }
}
