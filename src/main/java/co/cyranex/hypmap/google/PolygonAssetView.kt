/*
 * Pairs a map polygon with an optional selection marker drawn at a base coordinate, and keeps the
 * options objects in step with the live shapes so they can be rebuilt. addToMap or recreateOnMap
 * must run first: they store the weak map reference that select needs, and only addToMap sets the
 * base coordinate. Each setter writes both to the live polygon and marker and to their options, so
 * recreateOnMap redraws them with the latest z-index, opacity and visibility.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.color.changeOpacity
import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import java.lang.ref.WeakReference

class PolygonAssetView private constructor(
    private val polygonOptions: PolygonOptions = PolygonOptions(),
    private val selectedImage: Int? = null,
    private var polygon: Polygon? = null,
    private var zIndex: Float = 0f,
    private var opacity: Float = 1f
) : ISelectableGoogleMapAssetView {

    companion object {
        /**
         * The only factory that sets a selected image; views made by the other factory always get
         * false from select.
         */
        fun createWith(polygonOptions: PolygonOptions, selectedImage: Int) =
            PolygonAssetView(polygonOptions, selectedImage)

        /**
         * Wraps a polygon that is already drawn; the options given here are used only if the view
         * is later added or recreated.
         */
        fun createWith(polygon: Polygon, polygonOptions: PolygonOptions = PolygonOptions()) =
            PolygonAssetView(polygonOptions, polygon = polygon)
    }

    private var marker: Marker? = null
    private var baseCoordinate: Coordinate? = null
    private var markerOptions: MarkerOptions? = null
    /**
     * Held weakly so the view does not keep the map alive; once the map is collected, select
     * returns false.
     */
    private var mapReference = WeakReference<GoogleMap>(null)
    private var isVisible: Boolean = true

    override fun addToMap(map: GoogleMap, baseCoordinate: Coordinate) {
        mapReference = WeakReference(map)
        this.baseCoordinate = baseCoordinate
        polygon = map.addPolygon(polygonOptions)
        markerOptions?.let { marker = map.addMarker(it) }
    }

    /**
     * Unlike addToMap it keeps the earlier base coordinate, and re-adds the marker only while the
     * view is still selected.
     */
    override fun recreateOnMap(map: GoogleMap) {
        mapReference = WeakReference(map)
        polygon = map.addPolygon(polygonOptions)
        markerOptions?.let { marker = map.addMarker(it) }
    }

    /**
     * Returns false when there is no image, the map is gone or addToMap never ran. Any old marker
     * is removed first so only one is shown, and the new one copies the current z-index, opacity
     * and visibility.
     */
    override fun select(): Boolean {
        val selectedImage = selectedImage ?: return false
        val map = mapReference.get() ?: return false
        val baseCoordinate = baseCoordinate ?: return false
        marker?.remove()
        val options = MarkerOptions()
            .position(baseCoordinate.toLatLng())
            .icon(BitmapDescriptorFactory.fromResource(selectedImage))
            .zIndex(zIndex)
            .alpha(opacity)
            .visible(isVisible)
        // Stored so recreateOnMap can redraw the selection marker.
        markerOptions = options
        marker = map.addMarker(options)
        return true
    }

    override fun deselect(): Boolean {
        // The return inside let leaves the whole method with true; the result is false only when
        // no marker is shown.
        return marker?.let {
            it.remove()
            marker = null
            markerOptions = null
            return true
        } ?: false
    }

    override fun removeFromMap() {
        polygon?.remove()
        marker?.remove()
    }

    override fun equals(other: Any?): Boolean {
        other !is PolygonAssetView && return false
        return polygon == (other as PolygonAssetView).polygon
    }

    /**
     * A view with no polygon hashes to 0, consistent with equals, which compares only the
     * polygons.
     */
    override fun hashCode(): Int {
        return polygon.hashCode()
    }

    override fun setOpacity(newOpacity: Float) {
        // Values outside 0..1 are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        opacity = newOpacity.coerceIn(0f, 1f)
        marker?.alpha = opacity
        markerOptions?.alpha(opacity)
        polygon?.fillColor = polygon?.fillColor?.changeOpacity(opacity) ?: 0
        polygon?.strokeColor = polygon?.strokeColor?.changeOpacity(opacity) ?: 0
        // The options get the same colour change so a polygon drawn later by recreateOnMap matches
        // the live one.
        polygonOptions.fillColor(polygonOptions.fillColor.changeOpacity(opacity))
        polygonOptions.strokeColor(polygonOptions.strokeColor.changeOpacity(opacity))
    }

    override fun setZIndex(newZIndex: Float) {
        zIndex = newZIndex
        marker?.zIndex = zIndex
        markerOptions?.zIndex(zIndex)
        polygon?.zIndex = zIndex
        polygonOptions.zIndex(zIndex)
    }

    override fun setVisibility(newIsVisible: Boolean) {
        isVisible = newIsVisible
        marker?.isVisible = isVisible
        markerOptions?.visible(isVisible)
        polygon?.isVisible = isVisible
        polygonOptions.visible(isVisible)
    }
}
