/*
 * Sets the pixel threshold passed to direction classification and maps each direction to its
 * analytics label, with None mapped to an empty string.
 */
package co.cyranex.cyranex.utils

internal const val SCROLL_PIXELS_THRESHOLD = 10

fun ScrollDirection.getAnalyticsString(): String {
    return when (this) {
        ScrollDirection.None -> ""
        ScrollDirection.Up -> "Up"
        ScrollDirection.Down -> "Down"
        ScrollDirection.Left -> "Left"
        ScrollDirection.Right -> "Right"
    }
}
