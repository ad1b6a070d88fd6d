/*
 * Holds a flag and switches the given map to or from the satellite map type.
 */
package co.cyranex.hypmap

class SetIsSatelliteMapTypeLambda(private val isSatelliteMapType: Boolean) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setIsSatelliteMapType(isSatelliteMapType)
    }
}
