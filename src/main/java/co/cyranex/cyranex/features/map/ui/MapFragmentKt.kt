/*
 * Shared settings for the map screen: saved-state bundle keys, storm zoom and padding, timeline
 * timing thresholds, and the map asset types hidden while storm details are shown. Keeping them
 * top-level lets the fragment's helper classes in this package read the same values.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.common.MapAssetType
import co.cyranex.core.extensions.dpToPx

private const val TAG = "MapFragment"

internal const val STORM_POINT_FOCUS_ZOOM_LEVEL = 6.5f

private const val VIEW_PORT_BOUNDS_BUNDLE_KEY = "viewPortBounds"
private const val STORM_ID_BUNDLE_KEY = "stormId"
private const val COORDINATE_BUNDLE_KEY = "coordinate"
private const val SOUTHWEST_VIEW_PORT_BOUNDS_BUNDLE_KEY = "southwest"
private const val NORTHEAST_VIEW_PORT_BOUNDS_BUNDLE_KEY = "northeast"
private const val OVERLAY_TYPES_BUNDLE_KEY = "overlayTypes"

/**
 * Computed once, when this file's top-level properties are first initialised, not on each read.
 */
internal val STORM_BOUNDS_PADDING_PX = 20.dpToPx()

/**
 * At 166 ms per step the timeline advances about six steps per second (1000 / 166 ≈ 6.02).
 */
private const val TIMELINE_STEP_INTERVAL_MILLISECONDS = 166L
internal const val CURRENT_TIMELINE_POINT_TIME_THRESHOLD_MILLISECONDS = 300L
internal const val TIMELINE_SCROLL_THRESHOLD_MILLISECONDS = 300L

internal val STORM_DETAILS_ASSETS_TO_HIDE = listOf(
    MapAssetType.Point,
    MapAssetType.SavedLocation
)

internal const val TIMELINE_END_DATE_SAFETY_BUFFER = 5
