/*
 * Result variant carrying the throwable from a failed device location attempt.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

data class DeviceLocationFailed(val throwable: Throwable) : IDeviceLocationRetrievalResult
