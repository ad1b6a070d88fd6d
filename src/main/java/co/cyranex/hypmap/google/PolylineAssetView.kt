/*
 * Pairs a map polyline with an optional selection marker placed at a base coordinate, mirroring
 * the polygon view with a single line colour in place of fill and stroke colours. addToMap stores
 * the base coordinate and a weak map reference, both of which select depends on, while
 * recreateOnMap only redraws. The setters update live objects and stored options together, so a
 * redrawn polyline or marker keeps the current z-index, opacity and visibility.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.color.changeOpacity
import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.ref.WeakReference

class PolylineAssetView private constructor(
    private val polylineOptions: PolylineOptions = PolylineOptions(),
    private val selectedImage: Int? = null,
    private var polyline: Polyline? = null,
    private var zIndex: Float = 0f,
    private var opacity: Float = 1f
) : ISelectableGoogleMapAssetView {

    companion object {
        /**
         * Only this factory supplies an image, so only its views can be selected.
         */
        fun createWith(polylineOptions: PolylineOptions, selectedImage: Int) =
            PolylineAssetView(polylineOptions, selectedImage)

        /**
         * Views made here draw a line but select always returns false for them.
         */
        fun createWith(polylineOptions: PolylineOptions) =
            PolylineAssetView(polylineOptions)

        /**
         * Adopts an existing polyline; the options matter only for a later addToMap or
         * recreateOnMap.
         */
        fun createWith(polyline: Polyline, polylineOptions: PolylineOptions = PolylineOptions()) =
            PolylineAssetView(polylineOptions, polyline = polyline)
    }

    private var marker: Marker? = null
    private var baseCoordinate: Coordinate? = null
    private var markerOptions: MarkerOptions? = null
    private var mapReference = WeakReference<GoogleMap>(null)
    private var isVisible: Boolean = true

    override fun addToMap(map: GoogleMap, baseCoordinate: Coordinate) {
        mapReference = WeakReference(map)
        this.baseCoordinate = baseCoordinate
        polyline = map.addPolyline(polylineOptions)
        markerOptions?.let { marker = map.addMarker(it) }
    }

    /**
     * The marker comes back only if markerOptions is still set, that is, the view was selected and
     * not deselected since.
     */
    override fun recreateOnMap(map: GoogleMap) {
        mapReference = WeakReference(map)
        polyline = map.addPolyline(polylineOptions)
        markerOptions?.let { marker = map.addMarker(it) }
    }

    /**
     * Needs an image, a live map and a base coordinate from addToMap; if any is missing, nothing
     * changes and false is returned.
     */
    override fun select(): Boolean {
        val selectedImage = selectedImage ?: return false
        val map = mapReference.get() ?: return false
        val baseCoordinate = baseCoordinate ?: return false
        // Removing the old marker first keeps at most one selection marker on the map.
        marker?.remove()
        val options = MarkerOptions()
            .position(baseCoordinate.toLatLng())
            .icon(BitmapDescriptorFactory.fromResource(selectedImage))
            .zIndex(zIndex)
            .alpha(opacity)
            .visible(isVisible)
        markerOptions = options
        marker = map.addMarker(options)
        return true
    }

    override fun deselect(): Boolean {
        // Clearing markerOptions as well stops recreateOnMap from bringing the marker back.
        return marker?.let {
            it.remove()
            marker = null
            markerOptions = null
            return true
        } ?: false
    }

    override fun removeFromMap() {
        polyline?.remove()
        marker?.remove()
    }

    /**
     * Two views are equal when they hold the same polyline, or when both have none.
     */
    override fun equals(other: Any?): Boolean {
        other !is PolylineAssetView && return false
        return polyline == (other as PolylineAssetView).polyline
    }

    override fun hashCode(): Int {
        return polyline.hashCode()
    }

    override fun setOpacity(newOpacity: Float) {
        // Clamped to 0..1, so a request of 2 is stored as 1.
        opacity = newOpacity.coerceIn(0f, 1f)
        marker?.alpha = opacity
        markerOptions?.alpha(opacity)
        polyline?.color = polyline?.color?.changeOpacity(opacity) ?: 0
        // The stored options are adjusted too, so recreateOnMap draws the line with the same
        // colour.
        polylineOptions.color(polylineOptions.color.changeOpacity(opacity))
    }

    override fun setZIndex(newZIndex: Float) {
        zIndex = newZIndex
        marker?.zIndex = zIndex
        markerOptions?.zIndex(zIndex)
        polyline?.zIndex = zIndex
        polylineOptions.zIndex(zIndex)
    }

    override fun setVisibility(newIsVisible: Boolean) {
        isVisible = newIsVisible
        marker?.isVisible = isVisible
        markerOptions?.visible(isVisible)
        polyline?.isVisible = isVisible
        polylineOptions.visible(isVisible)
    }
}
