/*
 * Holds a flag and turns long clicks on the given map on or off.
 */
package co.cyranex.hypmap

class SetIsLongClickEnabledLambda(private val enabled: Boolean) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setIsLongClickEnabled(enabled)
    }
}
