/*
 * Shows the weather icons list in a vertical RecyclerView. The adapter is kept in a field, so it
 * outlives the fragment's view. When the view is recreated, the new list receives the same adapter
 * rather than rebuilding the filtered code list. Every time the fragment resumes, the list scrolls
 * back to its first row.
 */
package co.cyranex.cyranex.features.weatherIcons.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.FragmentWeatherIconsBinding
import co.cyranex.cyranex.infra.CyraNexFragment

class WeatherIconsFragment : CyraNexFragment() {

    // region private members

    private var weatherIconsAdapter: WeatherIconsAdapter? = null
    private lateinit var viewBinding: FragmentWeatherIconsBinding

    // endregion

    // region overrides

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentWeatherIconsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the binding is initialised here. Each return to
        // the fragment shows the first icon.
        resetToTop()
    }

    // endregion

    // region private methods

    private fun setAdapter() {
        // The adapter is created once per fragment instance and reused across view recreations.
        if (weatherIconsAdapter == null) {
            weatherIconsAdapter = WeatherIconsAdapter()
        }

        // A freshly inflated list has no adapter, so the layout manager and adapter are set once
        // for each new view.
        if (viewBinding.weatherIconsFragmentList.adapter == null) {
            viewBinding.weatherIconsFragmentList.layoutManager =
                LinearLayoutManager(viewBinding.weatherIconsFragmentList.context)
            viewBinding.weatherIconsFragmentList.adapter = weatherIconsAdapter
            // Declares that adapter content changes do not resize the RecyclerView itself.
            viewBinding.weatherIconsFragmentList.setHasFixedSize(true)
        }
    }

    /** Resets the weather icons list to its top */
    private fun resetToTop() {
        viewBinding.weatherIconsFragmentList.scrollToPosition(0)
    }

    // endregion
}
