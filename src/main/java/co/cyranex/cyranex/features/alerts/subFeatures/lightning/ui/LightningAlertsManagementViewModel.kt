package co.cyranex.cyranex.features.alerts.subFeatures.lightning.ui

private const val TAG: String = "LightningAlertsManagementViewModel"
/**
 * Public so that other files share the same two-location limit.
 */
const val MAX_POSSIBLE_LOCATIONS_FOR_LIGHTNING = 2
