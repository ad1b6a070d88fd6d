/*
 * Holds compile-time integer cell counts, each named for a widget feature and the width or height
 * axis it applies to.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

object WidgetConstants {
    const val HOURLY_WIDTH_CELL_THRESHOLD = 1

    const val DAILY_WIDTH_CELL_THRESHOLD = 3
    const val DAYS_LIST_HEIGHT_CELL_THRESHOLD = 2
    const val PRECIP_AND_MIN_MAX_WIDTH_CELL_THRESHOLD = 4
    const val DETAILS_HEIGHT_CELL_THRESHOLD = 2
    /**
     * The extra-details limits, 4 wide and 3 high, exceed the 2-high details limit.
     */
    const val EXTRA_DETAILS_WIDTH_CELL_THRESHOLD = 4
    const val EXTRA_DETAILS_HEIGHT_CELL_THRESHOLD = 3
    const val REFRESH_LABEL_WIDTH_CELL_THRESHOLD = 3
    const val REFRESH_IMAGE_WIDTH_CELL_THRESHOLD = 2
    const val SMALL_WEATHER_ICON_WIDTH_CELL_THRESHOLD = 1
    const val LARGE_WEATHER_ICON_WIDTH_CELL_THRESHOLD = 2

    const val LOCATION_WIDTH_CELL_THRESHOLD = 2
    const val LOCATION_HEIGHT_CELL_THRESHOLD = 2
}
