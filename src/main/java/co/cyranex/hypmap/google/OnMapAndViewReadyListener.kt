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

    private var googleMap: GoogleMap? = null

    init {
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val mapView = mapFragment.view
        if (mapView != null && !mapView.isLaidOut) {
            mapView.viewTreeObserver.addOnGlobalLayoutListener(this)
        } else {
            listener.onMapReady(googleMap)
        }
    }

    override fun onGlobalLayout() {
        mapFragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        googleMap?.let { listener.onMapReady(it) }
    }
}
