/*
 * Defines the dp defaults that both parameter classes turn into pixel values, under a fixed JVM
 * class name.
 */
@file:JvmName("HYPUILineChartLayoutParametersKt")

package co.cyranex.hypui

/**
 * Used for both the top and the bottom padding.
 */
internal const val DEFAULT_PADDING_DP: Float = 8f
internal const val DEFAULT_INTER_ITEM_SPACING_DP: Float = 6f
/**
 * Separate constants share the value 6, so each default can change alone.
 */
internal const val DEFAULT_LABEL_TEXT_SIZE_DP: Float = 6f
internal const val DEFAULT_LABEL_MARGIN_DP: Float = 6f
internal const val DEFAULT_STROKE_WIDTH_DP: Float = 6f
