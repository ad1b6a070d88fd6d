/*
 * Module-internal constants for two durations named in milliseconds and two elevation values.
 */
package co.cyranex.cyranex.infra.connectivityStatus.ui

import co.cyranex.hypui.dpToPx

internal const val TRANSITION_ANIMATION_MS = 400L
internal const val ONLINE_TRANSITION_DELAY_MILLISECONDS = 2_000L
internal val VISIBLE_ELEVATION = 1.dpToPx
internal const val INVISIBLE_ELEVATION = 0f
