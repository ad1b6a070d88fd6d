package co.cyranex.hypmap.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.cyranex.hypmap.HYPMapFragment
import co.cyranex.hypmap.databinding.FragmentHypGoogleMapBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

/**
 * The HYPMapFragment drawn by Google Maps: its layout holds a SupportMapFragment, and the map is
 * handed on as an HYPGoogleMap that lives as long as this fragment's view.
 */
class HYPGoogleMapFragment : HYPMapFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHypGoogleMapBinding.inflate(inflater, container, false).root

    override fun getHYPMapAsync(listener: IMapReadyListener) {
        val mapFragment = childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first()
        val viewLifecycleOwner = viewLifecycleOwner
        mapFragment.onMapAndViewReady(object : OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener {
            override fun onMapReady(googleMap: GoogleMap) {
                listener.onHYPMapReady(
                    HYPGoogleMap(
                        requireContext(),
                        googleMap,
                        viewLifecycleOwner.lifecycleScope,
                        viewLifecycleOwner.lifecycle
                    )
                )
            }
        })
    }
}
