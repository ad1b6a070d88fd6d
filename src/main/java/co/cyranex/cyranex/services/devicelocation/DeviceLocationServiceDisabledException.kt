package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown when Location Service is disabled.
 */
class DeviceLocationServiceDisabledException: DeviceLocationException()
