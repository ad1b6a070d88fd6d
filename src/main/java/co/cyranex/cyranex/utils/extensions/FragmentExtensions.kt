/*
 * Fragment helpers that resolve colors and drawables without a theme, set the status bar color
 * with icon contrast to match, and expose the coroutine scope of the view lifecycle.
 */
package co.cyranex.cyranex.utils.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Passing a null theme resolves the color without applying theme attributes.
 */
@ColorInt
fun Fragment.getColor(@ColorRes colorRes: Int) = ResourcesCompat.getColor(resources, colorRes, null)

fun Fragment.getDrawable(
    @DrawableRes drawableRes: Int
): Drawable? = ResourcesCompat.getDrawable(resources, drawableRes, null)

private const val COLOR_LUMINANCE_THRESHOLD = 0.5

/**
 * Does nothing when the fragment has no activity or window. Luminance above 0.5 counts as light
 * and requests dark status bar icons: white (1.0) sets the flag, black (0.0) clears it. The
 * assignment replaces every other system UI visibility flag.
 */
fun Fragment.trySetStatusBarColor(@ColorInt statusBarColor: Int) {
    activity?.window?.let { window ->
        window.statusBarColor = statusBarColor

        val isLight = ColorUtils.calculateLuminance(statusBarColor) > COLOR_LUMINANCE_THRESHOLD
        val flags = if (isLight) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0

        window.decorView.systemUiVisibility = flags
    }
}

/**
 * Reads viewLifecycleOwner, which throws when the fragment has no view, so use this only between
 * view creation and destruction.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope
