package co.cyranex.hypmap.google

/**
 * select and deselect return false when the view has nothing to change.
 */
interface ISelectableGoogleMapAssetView : IGoogleMapAssetView {
    fun select(): Boolean
    fun deselect(): Boolean

    /**
     * Only marker views have an info window.
     */
    fun showInfoWindow() = Unit
}
