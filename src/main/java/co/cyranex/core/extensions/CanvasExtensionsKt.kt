/*
 * Erases a Canvas to fully transparent pixels, whatever it held.
 */
package co.cyranex.core.extensions

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

fun Canvas.clear() {
    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
}
