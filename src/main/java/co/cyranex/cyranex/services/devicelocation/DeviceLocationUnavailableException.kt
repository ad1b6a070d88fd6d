package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown when the device location is unavailable.
 */
class DeviceLocationUnavailableException: DeviceLocationException()
