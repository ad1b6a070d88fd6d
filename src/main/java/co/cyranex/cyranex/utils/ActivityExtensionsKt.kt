/*
 * Adds Activity extensions for window behaviour: toggling the keep-screen-on flag, measuring the
 * status bar height from the visible frame, and switching status bar icon contrast by a color's
 * luminance.
 */
package co.cyranex.cyranex.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

private const val DARK_LIGHT_COLOR_LUMINANCE_THRESHOLD = 0.5

/**
 * A null receiver or a missing window makes this a no-op.
 */
fun Activity?.keepScreenOn(keepScreen: Boolean) {
    this?.window?.let { window ->
        when (keepScreen) {
            true -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/*
    Gets the status bar height
*/
fun Activity.getStatusBarHeight(): Int {
    val rectangle = Rect()
    val window = window
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    // The visible frame's top is where content begins below the status bar, and subtracting the
    // content view's own top offset leaves the bar's height, e.g. 72 - 0 = 72 px.
    return rectangle.top - window.findViewById<View>(android.R.id.content).top
}

fun Activity.setStatusBarThemeByColor(@ColorInt color: Int) {
    val luminance = ColorUtils.calculateLuminance(color)

    val decorView = window.decorView
    var flags = decorView.systemUiVisibility
    // Luminance runs from 0 to 1. At 0.5 or above, e.g. white at 1.0, the light-status-bar bit is
    // set. Below it, that bit is cleared and all other flags are kept.
    flags = when {
        luminance >= DARK_LIGHT_COLOR_LUMINANCE_THRESHOLD -> flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //Status bar dark icons
        else -> flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() //Status bar light icons
    }

    decorView.systemUiVisibility = flags
}
