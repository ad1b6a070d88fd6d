/*
 * Chooses how the viewport reacts when setSelectedAsset selects an asset.
 */
package co.cyranex.hypmap

enum class ViewportBehavior {
    DoNothing,
    Center,
    CenterAnimated,
    CenterAndZoom,
    CenterAndZoomAnimated
}
