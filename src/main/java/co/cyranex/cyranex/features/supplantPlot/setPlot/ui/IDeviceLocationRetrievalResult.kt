/*
 * Marker type for device location outcomes dispatched by the set-plot fragment.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

interface IDeviceLocationRetrievalResult
