/*
 * Window-level helpers for activities. They toggle keep-screen-on, measure the visible display
 * frame's top against the content view's top, and choose light or dark status-bar icons from a
 * background color's luminance.
 */
package co.cyranex.cyranex.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

@Suppress("DEPRECATION")
fun Activity?.keepScreenOn(keepScreen: Boolean) {
    // A null activity or window makes this a no-op.
    this?.window?.let { window ->
        if (keepScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

fun Activity.getStatusBarHeight(): Int {
    val rectangle = Rect()
    val window = window
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    val statusBarHeight = rectangle.top
    val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
    // Visible frame top minus the content view's top inside the window; for example 63 and 0 give
    // 63.
    return statusBarHeight - contentViewTop
}

private const val DARK_LIGHT_COLOR_LUMINANCE_THRESHOLD = 0.5
@Suppress("DEPRECATION")
/**
 * @param color the color that the status bar will be themed for
 * */
fun Activity.setStatusBarThemeByColor(@ColorInt color: Int) {
    // Luminance runs from 0 to 1: white gives 1.0 and counts as light, so it gets dark icons,
    // while black gives 0.0.
    val isLightTheme = ColorUtils.calculateLuminance(color) >= DARK_LIGHT_COLOR_LUMINANCE_THRESHOLD
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.let { systemUiVisibility ->
        if (isLightTheme) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit and leaves the other visibility flags as they
            // were.
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
