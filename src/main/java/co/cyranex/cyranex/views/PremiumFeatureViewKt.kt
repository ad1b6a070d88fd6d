/*
 * Top margins, in pixels, between a premium feature's title and description.
 */
@file:JvmName("PremiumFeatureViewKt")

package co.cyranex.cyranex.views

import co.cyranex.core.extensions.dpToPx

internal const val INTER_TEXT_NO_MARGIN_PX = 0
internal val INTER_TEXT_INCREASED_MARGIN_PX = 12.dpToPx()
