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
 * The HYPMapFragment drawn by Google Maps: a SupportMapFragment fills its layout, and the map is
 * handed on as an HYPGoogleMap that lives as long as this fragment's view.
 */
class HYPGoogleMapFragment : HYPMapFragment() {

    /**
     * The layout's root holds the SupportMapFragment. Its id is kept with the saved state, so a
     * restored SupportMapFragment finds its container again.
     */
    private var mapContainerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        mapContainerId = savedInstanceState?.getInt(MAP_CONTAINER_ID_KEY) ?: View.generateViewId()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHypGoogleMapBinding.inflate(inflater, container, false).root.apply { id = mapContainerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(mapContainerId) == null) {
            childFragmentManager.beginTransaction().add(mapContainerId, SupportMapFragment.newInstance()).commitNow()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(MAP_CONTAINER_ID_KEY, mapContainerId)
    }

    override fun getHYPMapAsync(listener: IMapReadyListener) {
        val mapFragment = childFragmentManager.findFragmentById(mapContainerId) as SupportMapFragment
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

    private companion object {
        const val MAP_CONTAINER_ID_KEY = "mapContainerId"
    }
}
