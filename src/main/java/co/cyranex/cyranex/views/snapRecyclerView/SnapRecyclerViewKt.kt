/*
 * Holds the 300 ms upper bound on snap scroll duration.
 */
@file:JvmName("SnapRecyclerViewKt")

package co.cyranex.cyranex.views.snapRecyclerView

internal const val MAX_SCROLL_ON_FLING_DURATION = 300
