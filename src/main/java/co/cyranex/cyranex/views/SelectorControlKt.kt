/*
 * Shared sizes and the no-selection marker used by SelectorControl.
 */
package co.cyranex.cyranex.views

internal const val NO_INDEX = -1

internal const val OPTION_TEXT_SIZE_DP = 13f
internal const val OPTION_TEXT_VERTICAL_PADDING_DP = 8
internal const val SELECTED_OPTION_VERTICAL_MARGIN_DP = 2
