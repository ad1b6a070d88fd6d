/*
 * A stateless action that asks the given IHYPMap to center itself.
 */
package co.cyranex.hypmap

internal object CenterMapAction : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.centerMap()
    }
}
