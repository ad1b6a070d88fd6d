package co.cyranex.cyranex.features.weatherXReport.ui

private const val TAG = "WeatherXReportFragment"

/**
 * Percent values on the same 0 to 100 scale as PROGRESS_BAR_MAX.
 */
internal val PROGRESS_MILE_STONES_PERCENTAGE = listOf(25, 50, 75, 100)

private const val ANALYTICS_ID_BUNDLE_KEY = "analyticsId"
private const val REPORT_ID_BUNDLE_KEY = "reportId"
private const val CREATOR_ID_BUNDLE_KEY = "creatorId"
private const val REPORT_URL_BUNDLE_KEY = "reportUrl"
private const val SOURCE_BUNDLE_KEY = "source"
private const val SHARE_DEEP_LINK_BUNDLE_KEY = "shareDeepLink"

private const val STYLE_QUERY_PARAMETER_NAME = "style"
private const val DARK_STYLE_QUERY_PARAMETER_VALUE = "dark"
private const val LIGHT_STYLE_QUERY_PARAMETER_VALUE = "light"
private const val IS_FOLLOWING_QUERY_PARAMETER_NAME = "isFollowing"

private const val OS_COOKIE_ANDROID = "mobileContext=mobileOs=android&build=6081"

/**
 * The %s takes the follow state, e.g. true gives window.nativeApp.setFollowStatus(true).
 */
private const val JAVASCRIPT_SET_FOLLOW_STATUS_METHOD = "window.nativeApp.setFollowStatus(%s)"

private const val PROGRESS_BAR_MAX = 100
