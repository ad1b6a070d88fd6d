/*
 * When applied to an IHYPMap, this action registers a viewport-idle listener that passes the
 * visible bounds on to the fragment-level listener.
 */
package co.cyranex.hypmap

internal class AddViewPortIdleListenerAction(private val listener: HYPMapContainerFragment.IOnViewPortIdleListener) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.addOnViewPortIdleListener(object : IHYPMap.IOnViewPortIdleListener {
            override fun onViewPortIdle(
                southwestLat: Double,
                southwestLon: Double,
                northeastLat: Double,
                northeastLon: Double
            ) {
                // The argument order must match the listener's parameters: southwest latitude and
                // longitude, then northeast latitude and longitude.
                listener.onViewPortIdle(
                    southwestLat,
                    southwestLon,
                    northeastLat,
                    northeastLon
                )
            }

        })
    }
}
