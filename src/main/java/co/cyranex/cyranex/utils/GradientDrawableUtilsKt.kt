/*
 * Maps the current locale's layout direction to gradient orientations, so a gradient runs from the
 * text's start edge to its end edge, or the reverse, in both left-to-right and right-to-left
 * layouts.
 */
package co.cyranex.cyranex.utils

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

/**
 * The getter runs on every read, so a locale change takes effect on the next access; any direction
 * other than RTL gives left-to-right.
 */
val GRADIENT_DRAWABLE_ORIENTATION_START_END: GradientDrawable.Orientation
    get() = when (TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getCurrentLocale())) {
        View.LAYOUT_DIRECTION_RTL -> GradientDrawable.Orientation.RIGHT_LEFT
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

/**
 * Always the reverse of the orientation above for the same locale.
 */
val GRADIENT_DRAWABLE_ORIENTATION_END_START: GradientDrawable.Orientation
    get() = when (TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getCurrentLocale())) {
        View.LAYOUT_DIRECTION_RTL -> GradientDrawable.Orientation.LEFT_RIGHT
        else -> GradientDrawable.Orientation.RIGHT_LEFT
    }
