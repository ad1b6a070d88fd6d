/*
 * Chooses horizontal gradient orientations from the current locale's layout direction, so
 * start-to-end gradients flip for right-to-left locales; each getter reads the locale again on
 * every access.
 */
package co.cyranex.cyranex.utils

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

val GRADIENT_DRAWABLE_ORIENTATION_START_END: GradientDrawable.Orientation
    get() = if (TextUtils.getLayoutDirectionFromLocale(LocaleUtils.currentLocale) == View.LAYOUT_DIRECTION_LTR) {
        GradientDrawable.Orientation.LEFT_RIGHT
    } else {
        GradientDrawable.Orientation.RIGHT_LEFT
    }

/**
 * Mirror of the getter above: RIGHT_LEFT for LTR, LEFT_RIGHT otherwise.
 */
val GRADIENT_DRAWABLE_ORIENTATION_END_START: GradientDrawable.Orientation
    get() = if (TextUtils.getLayoutDirectionFromLocale(LocaleUtils.currentLocale) == View.LAYOUT_DIRECTION_LTR) {
        GradientDrawable.Orientation.RIGHT_LEFT
    } else {
        GradientDrawable.Orientation.LEFT_RIGHT
    }
