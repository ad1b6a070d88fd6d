/*
 * Display result: a percent value and a packed ARGB color int.
 */
package co.cyranex.presentationmapper

import androidx.annotation.ColorInt

data class ParameterPresentation(val percent: Double, @ColorInt val color: Int)
