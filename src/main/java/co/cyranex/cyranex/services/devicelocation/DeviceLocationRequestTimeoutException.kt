package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown when a device location request times out.
 */
class DeviceLocationRequestTimeoutException: DeviceLocationException()
