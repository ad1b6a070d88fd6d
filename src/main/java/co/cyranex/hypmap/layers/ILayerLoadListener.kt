/*
 * Callback that receives a layer's loading state as a boolean flag.
 */
package co.cyranex.hypmap.layers

interface ILayerLoadListener {
    fun onLayerLoadStateChanged(isLoading: Boolean)
}
