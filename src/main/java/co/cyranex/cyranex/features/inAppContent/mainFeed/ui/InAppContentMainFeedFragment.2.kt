package co.cyranex.cyranex.features.inAppContent.mainFeed.ui

/**
 * Sentinel Long meaning no value has been set.
 */
private const val NOT_SET = -1L
