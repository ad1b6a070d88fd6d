package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

/**
 * Labels log output written from this file.
 */
private const val TAG = "PrecipitationAlertManagementViewModel"
