package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown when the background location permission is denied.
 */
class DeviceBackgroundLocationPermissionDeniedException: DeviceLocationException()
