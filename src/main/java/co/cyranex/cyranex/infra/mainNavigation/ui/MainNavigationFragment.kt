package co.cyranex.cyranex.infra.mainNavigation.ui

private const val TAG = "MainNavigationFragment"

/**
 * Badge text is capped at two characters, and the badge offset is in dp, not pixels.
 */
private const val BADGE_MAX_CHARACTER_COUNT = 2
private const val BADGE_OFFSET_IN_DP = 3
private const val SCROLL_VIEW = "scrollView"
