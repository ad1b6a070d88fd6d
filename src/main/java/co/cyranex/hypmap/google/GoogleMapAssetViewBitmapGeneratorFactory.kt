/*
 * Returns a new GoogleMapAssetViewBitmapGenerator on each call, so callers never share one.
 */
package co.cyranex.hypmap.google

internal object GoogleMapAssetViewBitmapGeneratorFactory {
    fun get(): IGoogleMapAssetViewBitmapGenerator {
       return GoogleMapAssetViewBitmapGenerator()
    }
}
