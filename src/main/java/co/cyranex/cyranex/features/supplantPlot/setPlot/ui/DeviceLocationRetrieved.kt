/*
 * Result variant carrying the device location after a successful retrieval.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

import co.cyranex.cyranex.services.locations.domain.Location

data class DeviceLocationRetrieved(val location: Location) : IDeviceLocationRetrievalResult
