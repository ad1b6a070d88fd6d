package co.cyranex.cyranex.features.calendar.ui

private const val TAG = "CalendarFragment"
/**
 * Request code matched against the Google sign-in activity result.
 */
private const val GOOGLE_SIGN_IN_REQUEST_CODE = 1
