package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

/**
 * Log tag, matching the class name so its messages can be filtered.
 */
private const val TAG = "PersonalFeedViewModel"
