/*
 * Blends two parsed color strings channel by channel at a given fraction, and replaces an ARGB
 * int's alpha. The float opacity overload scales and clamps its input, then hands off to the int
 * overload.
 */
package co.cyranex.core.color

import android.graphics.Color
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

fun createGradient(fromColor: String, toColor: String, gradientPercent: Float): Int {
    val fromColorTranslated = Color.parseColor(fromColor)

    val rFrom = Color.red(fromColorTranslated)
    val gFrom = Color.green(fromColorTranslated)
    val bFrom = Color.blue(fromColorTranslated)
    val aFrom = Color.alpha(fromColorTranslated)

    val toColorTranslated = Color.parseColor(toColor)

    val rTo = Color.red(toColorTranslated)
    val gTo = Color.green(toColorTranslated)
    val bTo = Color.blue(toColorTranslated)
    val aTo = Color.alpha(toColorTranslated)

    // Each channel moves from its start value toward its end value and is truncated toward zero;
    // red 0 to 255 at 0.5 gives 0 + 127 = 127.
    val r = rFrom + ((rTo - rFrom) * gradientPercent).toInt()
    val g = gFrom + ((gTo - gFrom) * gradientPercent).toInt()
    val b = bFrom + ((bTo - bFrom) * gradientPercent).toInt()
    val a = aFrom + ((aTo - aFrom) * gradientPercent).toInt()

    return Color.argb(a, r, g, b)
}

fun Int.changeOpacity(newOpacity: Int): Int {
    val colorInt = this
    val red = Color.red(colorInt)
    val green = Color.green(colorInt)
    val blue = Color.blue(colorInt)

    // An opacity outside 0..255 keeps the color's existing alpha instead of being clamped.
    val opacity = if (newOpacity in 0..255) {
        newOpacity
    } else {
        Color.alpha(colorInt)
    }

    return Color.argb(opacity, red, green, blue)
}

/**
 * A fraction of 1.0 gives 256, which is clamped to 255, and 0.5 gives 128.
 */
fun Int.changeOpacity(newOpacity: Float): Int {
    // Scales a 0..1 fraction to an alpha value clamped to 0..255
    val newOpacityInt = max(0, min(255, floor(newOpacity * 256.0).toInt()))
    return changeOpacity(newOpacityInt)
}
