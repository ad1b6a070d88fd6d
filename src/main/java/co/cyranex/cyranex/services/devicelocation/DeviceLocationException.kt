/*
 * Abstract base shared by the device location exceptions, catchable as one type.
 */
package co.cyranex.cyranex.services.devicelocation

abstract class DeviceLocationException: Exception()
