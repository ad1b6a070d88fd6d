/*
 * Reads the screen size in pixels from the system Resources rather than from any activity, and
 * gives a sign that mirrors horizontal values in right-to-left locales.
 */
package co.cyranex.core.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import java.util.Locale

fun getDisplayWidthPixels(): Int = Resources.getSystem().displayMetrics.widthPixels

val displayWidthPixels: Int
    @JvmName("displayWidthPixels") get() = getDisplayWidthPixels()

val displayHeightPixels: Int
    get() = Resources.getSystem().displayMetrics.heightPixels

fun getDisplayRectPixels(): Rect = Rect(0, 0, displayWidthPixels, displayHeightPixels)

/**
 * -1 when the current locale is written right to left, 1 otherwise.
 */
fun getBidirectionMultiplier(): Int =
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) -1 else 1
