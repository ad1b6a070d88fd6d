package co.cyranex.cyranex.services.personalFeed.data

/**
 * Log tag; private to this file, so other files cannot use it.
 */
private const val TAG = "PersonalFeedRepository"
