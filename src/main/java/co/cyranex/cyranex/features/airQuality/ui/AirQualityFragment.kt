/*
 * Shows a vertical list of air quality levels and highlights the level reported by
 * AirQualityViewModel. onViewCreated attaches the adapter first and then observes the LiveData, so
 * each emitted level reaches an adapter that is already in place. The adapter is a fragment field
 * that outlives the view, while the RecyclerView is looked up again on each access.
 */
package co.cyranex.cyranex.features.airQuality.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.airQuality.di.IAirQualityInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.core.common.AirQualityLevel
import org.rewedigital.katana.androidx.viewmodel.viewModel

internal class AirQualityFragment :
    CyraNexFragment(),
    IAirQualityInjectable {

    private val viewModel: AirQualityViewModel by viewModel()

    private var airQualityLevelInfoAdapter: AirQualityLevelInfoAdapter? = null

    /**
     * This calls requireView() on every read, so it works only between onViewCreated and
     * onDestroyView and throws outside that window.
     */
    private val airQualityLevelInfo_list: RecyclerView get() = requireView().findViewById(R.id.airQualityLevelInfo_list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_air_quality_level_info,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter()
        observeAirQuality()
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed RecyclerView drop its reference to the adapter, which is
        // kept for the next view.
        airQualityLevelInfo_list.adapter = null
        super.onDestroyView()
    }

    private fun observeAirQuality() {
        viewModel.airQualityLevel.observe(viewLifecycleOwner) {
            selectLevel(it)
        }
    }

    private fun selectLevel(airQualityLevel: AirQualityLevel) {
        // On a recreated view the selection was cleared in setAdapter, so this re-applies the
        // level and scrolls it into view.
        airQualityLevelInfoAdapter?.apply {
            selectLevel(airQualityLevel)

            airQualityLevelInfo_list.scrollToPosition(getPositionForLevel(airQualityLevel))
        }
    }

    private fun setAdapter() {
        if (airQualityLevelInfoAdapter == null) {
            airQualityLevelInfoAdapter = AirQualityLevelInfoAdapter()
        } else {
            // A reused adapter may still mark the old selection; clearing it leaves only the next
            // observed level highlighted.
            airQualityLevelInfoAdapter?.deselectAll()
        }

        airQualityLevelInfo_list.apply {
            // A freshly inflated list has no adapter, so this setup runs once per view. Turning
            // off change animations stops selection updates from cross-fading the rows.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                adapter = airQualityLevelInfoAdapter
            }
        }
    }
}
