/*
 * Gives map point kinds descending z-index values by declaration order.
 */
package co.cyranex.cyranex.features.map.domain

enum class MapPointsZOrder {
    SelectedStormTrajectoryPoint,
    SelectedStormTrajectoryPath,

    SelectedLocation,
    SavedLocation,

    StormTrajectoryPoint;

    /**
     * SelectedStormTrajectoryPoint gets 5 and StormTrajectoryPoint gets 1, so reordering entries
     * changes every value.
     */
    val zIndex: Float
        get() = (values().size - this.ordinal).toFloat()
}
