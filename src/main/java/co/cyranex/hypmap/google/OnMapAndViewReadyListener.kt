package co.cyranex.hypmap.google

import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

/**
 * Calls the listener once, when the fragment's GoogleMap is ready and its view has been laid out,
 * so that camera updates sized by the view can run at once. It registers itself when built.
 */
class OnMapAndViewReadyListener(
    private val mapFragment: SupportMapFragment,
    private val listener: OnGlobalLayoutAndMapReadyListener
) : ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {

    interface OnGlobalLayoutAndMapReadyListener {
        fun onMapReady(googleMap: GoogleMap)
    }

    private var isViewReady = false
    private var googleMap: GoogleMap? = null

    init {
        val mapView = mapFragment.view
        if (mapView == null || mapView.width == 0 || mapView.height == 0) {
            mapView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        } else {
            isViewReady = true
        }
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        notifyIfReady()
    }

    override fun onGlobalLayout() {
        mapFragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        isViewReady = true
        notifyIfReady()
    }

    private fun notifyIfReady() {
        val map = googleMap ?: return
        if (isViewReady) {
            listener.onMapReady(map)
        }
    }
}
