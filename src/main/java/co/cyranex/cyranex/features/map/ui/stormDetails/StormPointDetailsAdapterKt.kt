/*
 * Limits for the storm parameter grid, the "{0}" placeholder it replaces, and its spacing and
 * corner sizes converted from dp to pixels.
 */
package co.cyranex.cyranex.features.map.ui.stormDetails

import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypui.dpToPx

internal const val MAX_PARAM_ROWS = 2
internal const val MAX_PARAMS_IN_ROW = 2
internal const val FIELD_FORMAT_PLACEHOLDER = "{0}"
internal val INTER_PARAMS_PADDING = 12.dpToPx()
internal val PARAM_PADDING = 12.dpToPx()
internal val PARAM_RADIUS_PX = 12.dpToPx
