package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

/**
 * Being file-private, this name cannot clash with tag constants in other files of the package.
 */
private const val BASE_TAG = "CustomAlertsManagementViewModel"
private const val DEVICE_LOCATION_SIZE = 1
