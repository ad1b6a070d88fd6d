/*
 * Legend weights and the 1 dp divider width used by HealthProgressBar's row builders.
 */
@file:JvmName("HealthProgressBarKt")

package co.cyranex.cyranex.views

import co.cyranex.core.extensions.dpToPx

internal const val NORMAL_LEGEND_WEIGHT = 1f

internal const val EDGE_LEGEND_WEIGHT = NORMAL_LEGEND_WEIGHT / 2

internal val DIVIDER_WIDTH_PX = 1.dpToPx()
