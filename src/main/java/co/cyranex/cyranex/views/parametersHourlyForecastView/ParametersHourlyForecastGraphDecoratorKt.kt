/*
 * Size settings in dp for the hourly forecast line drawn over the list rows.
 */
package co.cyranex.cyranex.views.parametersHourlyForecastView

/*
 * ---------------------
 * region - Chart values
 * ---------------------
 */
internal const val STROKE_WIDTH = 7f
/**
 * Applied at both top and bottom of a row, so the line spans the row height minus 70 dp.
 */
internal const val CHILD_HEADER_OR_FOOTER_HEIGHT_IN_DP = 35
internal const val PATH_CORNER_RADIUS_IN_DP = 20
// endregion
