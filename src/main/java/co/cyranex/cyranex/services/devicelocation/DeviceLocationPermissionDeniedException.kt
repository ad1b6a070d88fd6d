package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown when the location permission is denied.
 */
class DeviceLocationPermissionDeniedException: DeviceLocationException()
