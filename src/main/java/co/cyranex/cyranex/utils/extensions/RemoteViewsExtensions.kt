/*
 * Wraps RemoteViews calls for widgets: it sets a colour filter or alpha by calling the view method
 * of that name, and sets visibility from a boolean. The colour filter and alpha calls catch any
 * exception and log it instead of throwing. Alpha is clamped to the 0–255 range before use.
 */
package co.cyranex.cyranex.utils.extensions

import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

private const val TAG = "RemoteViews"

fun RemoteViews.setColorFilter(@IdRes viewId: Int, color: Int) {
  try {
    setInt(viewId, "setColorFilter", color)
  } catch (e: Exception) {
    LoggerFactory.get.error(TAG, "Error while trying to set color filter to remote view $viewId with color $color - $e")
  }
}

/**
 * Scales a 0–1 fraction to 0–255 and rounds it: 0.5 becomes 127.5 and then 128, and 1.4 is clamped
 * to 1 and gives 255.
 */
fun RemoteViews.setAlpha(@IdRes viewId: Int, alpha: Float) =
  this.setAlpha(viewId, (alpha.coerceIn(0f, 1f) * 255).roundToInt())

fun RemoteViews.setAlpha(@IdRes viewId: Int, alpha: Int) {
  try {
    setInt(viewId, "setAlpha", alpha.coerceIn(0, 255))
  } catch (e: Exception) {
    LoggerFactory.get.error(TAG, "Error while trying to set color filter to remote view $viewId with alpha $alpha - $e")
  }
}

/**
 * A false condition uses GONE, not INVISIBLE, so the view also gives up its space in the layout.
 */
fun RemoteViews.setVisibilityByCondition(@IdRes viewId: Int, condition: Boolean) =
  this.setViewVisibility(viewId, if (condition) View.VISIBLE else View.GONE)
