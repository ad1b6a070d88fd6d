/*
 * Holds an Int style value and passes it to setStyle on the given map.
 */
package co.cyranex.hypmap

class SetStyleLambda(private val mapStyleRawDescription: Int) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setStyle(mapStyleRawDescription)
    }
}
