/*
 * Share card constants: hour-label target count, fixed displayed rating, and 8 dp shadow sizes in
 * pixels.
 */
@file:JvmName("ShareActivityCardViewKt")

package co.cyranex.cyranex.views.shareViews.shareActivityCardView

import co.cyranex.hypui.dpToPx

internal const val NUMBER_OF_HOURS_ITEMS = 6
internal const val RATING_VALUE = 4.3f

internal val CARD_ELEVATION_PX = 8.dpToPx
internal val CARD_CORNER_RADIUS_PX = 8.dpToPx
