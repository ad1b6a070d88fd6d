/*
 * Extension that registers a listener by constructing OnMapAndViewReadyListener.
 */
package co.cyranex.hypmap.google

import com.google.android.gms.maps.SupportMapFragment

fun SupportMapFragment.onMapAndViewReady(listener: OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener) {
    // The instance is not kept here; constructing it is the entire effect.
    OnMapAndViewReadyListener(this, listener)
}
