/*
 * Sets layout proportions where the timeline takes the full height and the label and margin take
 * none, plus a radius in pixels.
 */
@file:JvmName("ActivityTimelineViewKt")

package co.cyranex.cyranex.views

import co.cyranex.hypui.getDpToPx

internal const val TIMELINE_HEIGHT_PERCENTAGE = 1.0
internal const val LABEL_HEIGHT_PERCENTAGE = 0.0
internal const val MARGIN_BETWEEN_TIMELINE_AND_LABEL_PERCENTAGE = 0.0

internal val radius = getDpToPx(8)
