/*
 * Title line limits, title sizes and card padding used by AdView's layout variants.
 */
@file:JvmName("AdViewKt")

package co.cyranex.cyranex.services.ads.ui

import co.cyranex.core.extensions.dpToPx

internal const val SMALL_TITLE_MAX_LINES = 5

internal const val NORMAL_TITLE_MAX_LINES = 1

internal const val SMALL_TITLE_SIZE_DP = 15f

internal const val NORMAL_TITLE_SIZE_DP = 13f

internal val CARD_PADDING_PX = 10.dpToPx()
