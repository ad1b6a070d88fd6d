/*
 * Holds an enabled flag and turns all gestures of the given map on or off.
 */
package co.cyranex.hypmap

class SetAllGesturesEnabledLambda(private val enabled: Boolean) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setAllGesturesEnabled(enabled)
    }
}
