/*
 * Wraps a Google Maps marker whose icon and rotation a ValueAnimator drives frame by frame. On
 * each frame the animator's update listener first samples the map's visible region and zoom,
 * reports changes to the viewport listener and records whether the asset is in view. Then, only
 * while playing and in view, it asks the step listener for a new bitmap and rotation and pushes
 * any changed step onto the marker. Every setter writes to both the live marker and the shared
 * MarkerOptions, so a marker recreated from the options keeps the latest state.
 */
package co.cyranex.hypmap.assets.concretes

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF

import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.IAnimationStepListener
import co.cyranex.hypmap.IMapCoordinateScreenConverter
import co.cyranex.hypmap.IViewportChangeListener
import co.cyranex.hypmap.assets.interfaces.IAnimatableMapAsset
import co.cyranex.hypmap.google.IAnimatableMapAssetView
import co.cyranex.hypmap.google.toCoordinate
import co.cyranex.hypmap.google.toLatLng
import co.cyranex.hypmap.google.intersects
import co.cyranex.hypmap.google.toLatLngBounds
import co.cyranex.hypmap.google.extensions.anchor

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.lang.ref.WeakReference

internal class AnimatedMarkerAssetView private constructor(

    animationBitmap: Bitmap,
    private val markerAnchor: PointF,
    private val durationMs: Long,
    private val repeatTimes: Int,
    private val animationStepListener: IAnimationStepListener,
    private val viewportChangeListener: IViewportChangeListener,
    private val assetVisibilityBounds: LatLngBounds?,
    private var rotation: Float = 0f,
    private var zIndex: Float = 0f,
    private var opacity: Float = 1f,
    override val isAutoAnimate: Boolean = true

) : IAnimatableMapAssetView, IMapCoordinateScreenConverter {

    companion object {
        /**
         * The same asset serves as both step listener and viewport listener, while opacity and
         * isAutoAnimate stay at their defaults of 1 and true.
         */
        fun createWith(animatableMapAsset: IAnimatableMapAsset): AnimatedMarkerAssetView {
            return AnimatedMarkerAssetView(
                animatableMapAsset.initialBitmap,
                animatableMapAsset.positionAnchorRelativeToDisplayIcon,
                animatableMapAsset.durationMs,
                animatableMapAsset.repeatCount,
                animatableMapAsset,
                animatableMapAsset,
                animatableMapAsset.assetVisibilityBounds?.toLatLngBounds(),
                animatableMapAsset.rotation,
                animatableMapAsset.zIndex
            )
        }
    }

    /**
     * This flag gates only the icon updates; the animator keeps running while it is false, so
     * viewport and zoom tracking continue.
     */
    private var isPlaying: Boolean = isAutoAnimate

    private var baseCoordinate: Coordinate? = null
    private var animationBitmap = animationBitmap
    private var viewportBounds: LatLngBounds? = null
    private var lastMapZoomLevel: Float? = null
    private var isViewVisibleInViewport = false
    private var marker: Marker? = null

    /**
     * The map is held weakly, and every use handles get() returning null by doing nothing or
     * returning null.
     */
    private var mapReference: WeakReference<GoogleMap> = WeakReference(null)
    private val markerOptions: MarkerOptions by lazy { MarkerOptions() }

    private var isVisible = true

    private val animator by lazy { initAnimator() }

    init {
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(animationBitmap)
        setMarkerWithBitmapDescriptor(bitmapDescriptor)
    }

    override fun setMarkerWithBitmapDescriptor(bitmapDescriptor: BitmapDescriptor) {
        // Both a live map and a base coordinate are required; until addToMap has run neither is
        // set, so the call does nothing.
        val nonNullMap = mapReference.get() ?: return
        val nonNullLocation = baseCoordinate?.toLatLng() ?: return
        // The options are refreshed with every current value, so any marker created below matches
        // this view's state.
        markerOptions
            .position(nonNullLocation)
            .anchor(markerAnchor)
            .zIndex(zIndex)
            .rotation(rotation)
            .alpha(opacity)
            .icon(bitmapDescriptor)
        try {
            // An existing marker only gets its icon and rotation replaced; with no marker, one is
            // created from the options and given them as well.
            marker?.also {
                it.setIcon(bitmapDescriptor)
                it.setRotation(rotation)
            } ?: removeExistingAndCreateNewMarker(nonNullMap, markerOptions)?.apply {
                setIcon(bitmapDescriptor)
                setRotation(rotation)
            }
        } catch (t: Throwable) {
            //Recreation of marker is needed
            removeExistingAndCreateNewMarker(nonNullMap, markerOptions)?.let {
                it.setIcon(bitmapDescriptor)
                it.setRotation(rotation)
            }
        }

    }

    /**
     * This only flips the flag; the asset must also be in the viewport before frames change the
     * icon.
     */
    override fun startAnimation() {
        isPlaying = true
    }

    override fun stopAnimation() {
        isPlaying = false
    }

    override fun setRotation(newRotation: Float) {
        rotation = newRotation
        marker?.rotation = newRotation
        markerOptions.rotation(newRotation)
    }

    /**
     * The old marker is removed before a new one is added, so re-adding at another coordinate
     * leaves no duplicate on the map.
     */
    override fun addToMap(map: GoogleMap, baseCoordinate: Coordinate) {
        this.baseCoordinate = baseCoordinate
        val latLng: LatLng = baseCoordinate.toLatLng()
        markerOptions.position(latLng)
        marker?.setPosition(latLng)
        marker?.remove()
        recreateOnMap(map)
    }

    override fun recreateOnMap(map: GoogleMap) {
        mapReference = WeakReference(map)
        marker = addMarkerToMap(markerOptions, map)
        // Calling start() on an animator that is already running restarts it from progress 0.
        animator.start()
    }

    override fun removeFromMap() {
        // The animator is paused rather than cancelled, so the instance is kept, and a later
        // recreateOnMap starts it again from the beginning.
        animator.pause()
        marker?.tag = null
        marker?.remove()
    }

    override fun setOpacity(newOpacity: Float) {
        // The value is clamped to 0..1; for example, 1.4 becomes 1 and -0.2 becomes 0.
        opacity = newOpacity.coerceIn(minimumValue = 0f, maximumValue = 1f)
        marker?.alpha = opacity
        markerOptions.alpha(opacity)
    }

    override fun setZIndex(newZIndex: Float) {
        zIndex = newZIndex
        marker?.zIndex = newZIndex
        markerOptions.zIndex(zIndex)
    }

    override fun setVisibility(newIsVisible: Boolean) {
        isVisible = newIsVisible
        marker?.isVisible = newIsVisible
        markerOptions.visible(newIsVisible)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnimatedMarkerAssetView) {
            return false
        }
        // Identity follows the marker, so two views that have no marker yet compare equal, and
        // hashCode gives 0 for both.
        return marker == other.marker
    }

    override fun hashCode(): Int = marker?.hashCode() ?: 0

    private fun onMapViewportChanged() {
        // Visibility is recomputed before the listener is told, so the next frame already uses the
        // new in-view state.
        startOrStopAnimationViewportChange()
        viewportChangeListener.onMapViewportChanged()
    }

    private fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float) {
        viewportChangeListener.onMapZoomChanged(
            newZoomLevel,
            previousZoomLevel,
            this
        )
    }

    override fun toScreenLocation(coordinate: Coordinate): Point? {
        return mapReference.get()?.projection?.toScreenLocation(coordinate.toLatLng())
    }

    override fun fromScreenLocation(point: Point): Coordinate? {
        return mapReference.get()?.projection?.fromScreenLocation(point)?.toCoordinate()
    }

    private fun initAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            repeatCount = repeatTimes
            // Viewport tracking runs first on every frame, and icon updates happen only when the
            // view is playing and in view.
            addUpdateListener {
                triggerViewportChangesIfNeeded()

                if (!isPlaying || !isViewVisibleInViewport) {
                    return@addUpdateListener
                }
                val animatedValue = it.animatedValue as Float
                // The current bitmap and rotation are wrapped so the listener can compare against
                // them or derive from them; it also receives the progress from 0 to 1 and this
                // view as the screen converter.
                val oldAnimationStep = IAnimationStepListener.AnimationStep(
                    bitmap = animationBitmap,
                    rotation = rotation
                )
                val animationStep = animationStepListener.onAnimationStep(
                    currentAnimationStep = oldAnimationStep,
                    animationProgress = animatedValue,
                    mapCoordinateScreenConverter = this@AnimatedMarkerAssetView
                )

                // When the listener returns no step or one equal to the current one, no new
                // BitmapDescriptor is built and the marker is left as it is.
                if (animationStep == null || oldAnimationStep == animationStep) {
                    return@addUpdateListener
                }
                // The returned step becomes the new current state, and a fresh descriptor is built
                // from its bitmap.
                animationBitmap = animationStep.bitmap
                rotation = animationStep.rotation

                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(animationBitmap)
                setMarkerWithBitmapDescriptor(bitmapDescriptor)


            }
        }
    }

    //Checked on every animation update to detect viewport and zoom changes of the map
    private fun triggerViewportChangesIfNeeded() {
        val oldViewportBounds = viewportBounds

        val map = mapReference.get() ?: return
        val currentViewportBounds = map.projection?.visibleRegion?.latLngBounds
        viewportBounds = currentViewportBounds

        // On the first frame the stored bounds are null, so any non-null region counts as a
        // change.
        if (oldViewportBounds != currentViewportBounds) {
            onMapViewportChanged()
            val oldZoomLevel = lastMapZoomLevel
            val currentZoomLevel = map.cameraPosition.zoom
            // Zoom is compared only when the bounds change, and the first change only records the
            // zoom because there is no earlier level; for example, a move from 12 to 14 later
            // reports onMapZoomChanged(14, 12).
            if (oldZoomLevel != null && oldZoomLevel != currentZoomLevel) {
                onMapZoomChanged(currentZoomLevel, oldZoomLevel)
            }
            lastMapZoomLevel = currentZoomLevel
        }
    }

    private fun startOrStopAnimationViewportChange() {
        val viewPortBounds = viewportBounds

        // With no known region the asset counts as out of view, so frames stop changing the icon.
        if (viewPortBounds == null) {
            isViewVisibleInViewport = false
            return
        }

        // With visibility bounds, the asset is in view when those bounds overlap the viewport;
        // otherwise its base coordinate must lie inside the viewport, and without a coordinate it
        // is out of view.
        val isMapAssetVisibleInViewport =
            if (assetVisibilityBounds != null) {
                viewPortBounds.intersects(assetVisibilityBounds)
            } else {
                val coordinate = baseCoordinate
                if (coordinate == null) {
                    false
                } else {
                    val latLang = baseCoordinate?.toLatLng()
                    if (latLang == null) {
                        false
                    } else {
                        viewPortBounds.contains(latLang)
                    }
                }
            }

        val viewVisibleInViewport = isMapAssetVisibleInViewport
        isViewVisibleInViewport = viewVisibleInViewport
    }

    private fun removeExistingAndCreateNewMarker(
        nonNullMap: GoogleMap,
        nonNullMarkerOptions: MarkerOptions
    ): Marker? {
        marker?.remove()
        return createNewMarker(nonNullMap, nonNullMarkerOptions)
    }

    private fun createNewMarker(
        nonNullMap: GoogleMap,
        nonNullMarkerOptions: MarkerOptions
    ): Marker? {
        marker = addMarkerToMap(nonNullMarkerOptions, nonNullMap)
        return marker
    }

    private fun addMarkerToMap(markerOptions: MarkerOptions, map: GoogleMap): Marker? {
        return map.addMarker(markerOptions)
    }
}
