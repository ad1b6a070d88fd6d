package co.cyranex.cyranex.features.inAppContent.tagFeed.ui

/**
 * File-private, so these keys are visible only within this file.
 */
private const val TAG_ID_KEY = "tagId"
private const val TAG_NAME_KEY = "tagName"
private const val NOT_SET = -1L
