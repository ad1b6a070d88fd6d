/*
 * Callback for viewport changes; zoom changes also carry old and new levels and a coordinate
 * converter.
 */
package co.cyranex.hypmap

interface IViewportChangeListener {
    fun onMapViewportChanged()

    fun onMapZoomChanged(
        newZoomLevel: Float,
        previousZoomLevel: Float,
        mapCoordinateScreenConverter: IMapCoordinateScreenConverter
    )
}
