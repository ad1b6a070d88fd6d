/*
 * Registers a movement listener on an IHYPMap that relays move and idle events, with the idle
 * coordinate, unchanged to the fragment-level listener.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

internal class AddMapMovementListenerAction(private val listener: HYPMapContainerFragment.IMapMovementListener) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.addMapMovementListener(object : IHYPMap.IMapMovementListener {
            override fun onMapMove() {
                listener.onMapMove()
            }

            override fun onMapIdle(coordinate: Coordinate) {
                listener.onMapIdle(coordinate)
            }

        })
    }
}
