package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.extensions.dpToPx

private const val LOCATION_KEY = "location"
private const val TAG = "ActivityForecastFragment"
private const val ACTIVITY_ID_KEY = "activityId"
/**
 * Pixel sizes are computed once, when these top-level values are first initialized.
 */
private val POPUP_WINDOW_HORIZONTAL_MARGIN = 16.dpToPx()
private val POPUP_WINDOW_TOP_OFFSET = 60.dpToPx()

private const val COLUMNS_COUNT = 2
private val INTER_ITEM_SPACING_PX = 15.dpToPx()
