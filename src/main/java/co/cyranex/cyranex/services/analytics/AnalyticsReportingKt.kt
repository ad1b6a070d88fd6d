package co.cyranex.cyranex.services.analytics

private const val SCREEN_SHOW_ACTION = "Show"
private const val SCREEN_TIME_ACTION = "Time"
private const val NETWORK_STATUS_PARAMETER_NAME = "Network_Status"
private const val SELECTED_LAT_PARAMETER_NAME = "SelectedLat"
private const val SELECTED_LON_PARAMETER_NAME = "SelectedLon"
private const val SELECTED_TYPE_PARAMETER_NAME = "SelectedType"
private const val SECONDS_SPENT_PARAMETER_NAME = "SecondsSpent"
private const val BREADCRUMB_PARAMETER_NAME = "Breadcrumb"
/**
 * Double so seconds spent keeps fractions, e.g. 1500 ms gives 1.5.
 */
private const val MILLISECONDS_IN_SECOND = 1000.0
private const val BREADCRUMBS_SIZE = 5
