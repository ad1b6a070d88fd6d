/*
 * Wraps a single Google Maps marker that can switch between a selected and a deselected icon and
 * keeps the last options used to draw it. addToMap stores a weak map reference and base
 * coordinate, then shows the deselected icon if one exists, otherwise the selected one. Every icon
 * change goes through setMarkerWithBitmapDescriptor, which updates the live marker or creates a
 * new one and saves the options. The opacity, z-index and visibility setters change both the live
 * marker and the saved options, so recreateOnMap can later redraw the marker in its latest state.
 */
package co.cyranex.hypmap.google

import android.graphics.Bitmap
import android.graphics.PointF

import co.cyranex.core.common.Coordinate

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.lang.ref.WeakReference

/**
 * Each image state may have a bitmap, a resource id, or both. A view built around an existing
 * marker has neither, so select and deselect return false for it.
 */
class MarkerAssetView private constructor(
        var marker: Marker? = null,
        private val selectedImage: Int? = null,
        private val deselectedImage: Int? = null,
        private val additionalData: Any? = null,
        private val selectedBitmap: Bitmap? = null,
        private val deselectedBitmap: Bitmap? = null,
        private val markerAnchor: PointF,
        private var zIndex: Float,
        private var opacity: Float = 1f,
) : ISelectableGoogleMapAssetView
{
    private var baseCoordinate: Coordinate? = null
    private var markerOptions: MarkerOptions? = null
    // Held weakly, so the view does not keep the map alive. Once the map is collected, icon
    // changes silently do nothing.
    private var mapReference: WeakReference<GoogleMap> = WeakReference(null)
    private var isVisible = true

    override fun addToMap(map: GoogleMap, baseCoordinate: Coordinate)
    {
        this.mapReference = WeakReference(map)
        this.baseCoordinate = baseCoordinate
        // The deselected icon is the default. The selected one is used only when no deselected
        // bitmap or resource was supplied.
        if (!deselect())
            select()
    }

    override fun recreateOnMap(map: GoogleMap)
    {
        mapReference = WeakReference(map)
        // Does not remove a previous marker. If the view was never drawn, no options are saved and
        // nothing happens; otherwise the new marker gets the additionalData tag again.
        markerOptions?.let {
            marker = addMarkerToMap(it, map)
        }
    }

    override fun select(): Boolean
    {
        val bitmapDescriptor = getSelectedBitmapDescriptor() ?: return false
        setMarkerWithBitmapDescriptor(bitmapDescriptor)
        return true
    }

    override fun deselect(): Boolean
    {
        val bitmapDescriptor = getDeselectedBitmapDescriptor() ?: return false
        setMarkerWithBitmapDescriptor(bitmapDescriptor)
        return true
    }

    override fun setMarkerWithBitmapDescriptor(bitmapDescriptor: BitmapDescriptor)
    {
        val map = mapReference.get() ?: return
        // A null coordinate means addToMap has not run yet, so nothing is drawn.
        val baseCoordinate = this.baseCoordinate ?: return

        val markerOptions = MarkerOptions()
                .position(baseCoordinate.toLatLng())
                .anchor(markerAnchor.x, markerAnchor.y)
                .zIndex((zIndex))
                .visible(isVisible)
                .alpha(opacity)
                .icon(bitmapDescriptor)

        try
        {
            // An existing marker only gets its icon swapped. A new marker is created when there is
            // none, or when swapping the icon throws, in which case the old marker is removed
            // first.
            marker?.setIcon(bitmapDescriptor)
                    ?: run { removeExistingAndCreateNewMarker(map, markerOptions)?.setIcon(bitmapDescriptor) }
        }
        catch (e: Throwable)
        {
            removeExistingAndCreateNewMarker(map, markerOptions)?.setIcon(bitmapDescriptor)
        }

        // Saved after each icon change so recreateOnMap reuses the current icon, position and
        // state.
        this.markerOptions = markerOptions
    }

    override fun showInfoWindow() = marker?.showInfoWindow() ?: Unit

    override fun setOpacity(newOpacity: Float)
    {
        // Out-of-range values are clamped, for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        opacity = newOpacity.coerceIn(0.0f, 1.0f)
        marker?.alpha = opacity
        markerOptions?.alpha(opacity)
    }

    override fun setZIndex(newZIndex: Float)
    {
        zIndex = newZIndex
        marker?.zIndex = newZIndex
        markerOptions?.zIndex(zIndex)
    }

    override fun setVisibility(newIsVisible: Boolean)
    {
        isVisible = newIsVisible
        marker?.isVisible = newIsVisible
        markerOptions?.visible(newIsVisible)
    }

    private fun removeExistingAndCreateNewMarker(nonNullMap: GoogleMap, nonNullMarkerOptions: MarkerOptions): Marker?
    {
        marker?.remove()
        return createNewMarker(nonNullMap, nonNullMarkerOptions)
    }

    // A bitmap takes precedence over a resource id, and the result is null only when neither is
    // set.
    private fun getSelectedBitmapDescriptor() = selectedBitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
            ?: selectedImage?.let { BitmapDescriptorFactory.fromResource(it) }

    private fun getDeselectedBitmapDescriptor() = deselectedBitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
            ?: deselectedImage?.let { BitmapDescriptorFactory.fromResource(it) }

    private fun createNewMarker(nonNullMap: GoogleMap, nonNullMarkerOptions: MarkerOptions): Marker?
    {
        marker = addMarkerToMap(nonNullMarkerOptions, nonNullMap)
        return marker
    }

    private fun addMarkerToMap(markerOptions: MarkerOptions, map: GoogleMap): Marker?
    {
        val newMarker = map.addMarker(markerOptions)
        // The marker's tag carries the asset's additionalData so it can be read back from the Maps
        // marker.
        newMarker?.tag = additionalData
        return newMarker
    }

    override fun removeFromMap()
    {
        // The marker field and saved options are kept, so recreateOnMap can draw the marker again
        // after removal.
        marker?.tag = null
        marker?.remove()
    }

    // Equality and hashing depend only on the wrapped marker, so two views are equal when they
    // hold the same marker, including when both hold none.
    override fun equals(other: Any?) = if (other !is MarkerAssetView) false else marker == other.marker

    override fun hashCode() = marker?.hashCode() ?: 0

    companion object
    {
        fun createWith(
                selectedImage: Int,
                deselectedImage: Int,
                markerAnchor: PointF,
                zIndex: Float,
                additionalData: Any?,
                selectedBitmap: Bitmap?,
                deselectedBitmap: Bitmap?,
        ): MarkerAssetView
        {
            return MarkerAssetView(
                    selectedImage = selectedImage,
                    deselectedImage = deselectedImage,
                    additionalData = additionalData,
                    selectedBitmap = selectedBitmap,
                    deselectedBitmap = deselectedBitmap,
                    zIndex = zIndex,
                    markerAnchor = markerAnchor,
            )
        }

        fun createWith(
                selectedImage: Int,
                additionalData: Any?,
                selectedBitmap: Bitmap?,
                markerAnchor: PointF,
                zIndex: Float,
        ): MarkerAssetView
        {
            return MarkerAssetView(
                    selectedImage = selectedImage,
                    additionalData = additionalData,
                    selectedBitmap = selectedBitmap,
                    zIndex = zIndex,
                    markerAnchor = markerAnchor,
            )
        }

        // Wraps a marker that already exists. No images or base coordinate are set, so only the
        // opacity, z-index, visibility, info window and removal calls affect it.
        fun createWith(
                marker: Marker,
                markerAnchor: PointF,
                zIndex: Float,
        ): MarkerAssetView
        {
            return MarkerAssetView(
                    marker = marker,
                    zIndex = zIndex,
                    markerAnchor = markerAnchor,
            )
        }
    }
}
