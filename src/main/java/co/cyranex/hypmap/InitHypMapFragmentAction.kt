/*
 * Initial setup for an IHYPMap that turns off rotation gestures.
 */
package co.cyranex.hypmap

internal object InitHypMapFragmentAction : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.rotateGesturesEnabled = false
    }
}
