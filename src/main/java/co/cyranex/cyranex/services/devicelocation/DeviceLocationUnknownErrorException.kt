package co.cyranex.cyranex.services.devicelocation

/**
 * An exception thrown for an undetermined error.
 */
class DeviceLocationUnknownErrorException: DeviceLocationException()
