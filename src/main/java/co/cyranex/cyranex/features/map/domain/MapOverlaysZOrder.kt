/*
 * Gives map overlay kinds descending z-index values by declaration order.
 */
package co.cyranex.cyranex.features.map.domain

enum class MapOverlaysZOrder {
    SelectedStormTrajectoryPolyline,
    SelectedStormConePolygon,

    StormTrajectoryPolyline,
    StormConePolygon,

    SevereWeatherAlertPolygon;

    /**
     * With five entries, SelectedStormTrajectoryPolyline gets 5 and SevereWeatherAlertPolygon gets
     * 1.
     */
    val zIndex: Float
        get() = (values().size - this.ordinal).toFloat()
}
