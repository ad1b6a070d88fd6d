/*
 * Shows the user's forecast watch alerts as a vertical list with sticky headers and lets them open
 * details for an entry. After the view is created, listeners are attached, the view model's alert
 * stream is observed, and the info header is hidden if it was dismissed before. Each Success
 * result replaces the adapter's sections, while the loading indicator appears only for the first
 * Loading state. Tapping a location item opens a shared details bottom sheet, and when that sheet
 * reports a removed watch the alerts are observed again.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.FragmentForecastWatcherBinding
import co.cyranex.cyranex.features.forecastDetails.ui.ForecastDetailsBottomSheet
import co.cyranex.cyranex.features.forecastDetails.ui.IForecastDetailsBottomSheetListener
import co.cyranex.cyranex.features.forecastWatcher.di.IForecastWatcherInjectable
import co.cyranex.cyranex.features.forecastWatcher.ui.adapter.ForecastWatcherLocationItem
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.groupie.IGroupieItemListener
import co.cyranex.cyranex.utils.groupie.StickyGroupieAdapter
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.statefulLiveData.core.StatefulData
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.groupiex.plusAssign
import org.rewedigital.katana.androidx.viewmodel.viewModel

class ForecastWatcherFragment : CyraNexFragment(), IForecastWatcherInjectable {

    /* Injection & initialization
       -------------------------------------------------- */
    private val viewModel: ForecastWatcherViewModel by viewModel()
    private lateinit var viewBinding: FragmentForecastWatcherBinding

    /**
     * Lives as long as the fragment, so it is attached to the RecyclerView only once in setAdapter
     * while its contents are replaced on every Success.
     */
    private val forecastTrackerAlertsAdapter = StickyGroupieAdapter<IGroupieItemListener>()
    private val forecastDetailsListener = createForecastDetailsBottomSheetListener()
    /**
     * Created on the first tap and then reused for every item, with its listener and item data
     * reassigned before each show.
     */
    private val forecastDetailsBottomSheet: ForecastDetailsBottomSheet by lazy { ForecastDetailsBottomSheet() }
    /**
     * Cleared the first time the loading indicator is shown, so later Loading states keep the
     * current list visible without the indicator.
     */
    private var firstTimeLoading = true

    /* Lifecycle
       -------------------------------------------------- */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentForecastWatcherBinding.inflate(inflater, container, false)
        // Stops the root's layout transition from animating parent views when children such as the
        // info header or loading view change visibility; the root layout must have a layout
        // transition set, otherwise layoutTransition is null here.
        viewBinding.root.layoutTransition.setAnimateParentHierarchy(false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        refreshForecastTracker()
        hideInfoHeaderIfNeeded()
    }

    /* Private helpers
       -------------------------------------------------- */
    fun refreshForecastTracker() {
        // Observing with the view's lifecycle stops updates once the view is destroyed; each call
        // registers a new observer on a freshly mapped stream. Error only hides the indicator and
        // leaves the previous list in place.
        viewModel.forecastTrackingAlerts.observe(viewLifecycleOwner) {
            // Skips the update if the fragment currently has no view.
            view ?: return@observe
            when (it) {
                is StatefulData.Success -> {
                    setLoading(isLoading = false)
                    setAlerts(it.data)
                }
                is StatefulData.Loading -> if (firstTimeLoading) setLoading(isLoading = true)
                is StatefulData.Error -> setLoading(isLoading = false)
            }
        }
    }

    private fun hideInfoHeaderIfNeeded() {
        if (viewModel.didUserDismissedInfoHeader()) viewBinding.forecastTrackerFragmentInfoHeader.hide()
    }

    private fun createForecastDetailsBottomSheetListener() =
        object : IForecastDetailsBottomSheetListener {
            override fun didRemoveForecastWatch(isRemoved: Boolean) {
                // A false result leaves the list untouched; true starts a new observation to pick
                // up the changed alerts.
                if (isRemoved) refreshForecastTracker()
            }
        }

    private fun setListeners() {
        // Header items also reach this listener, but showForecastDetailsBottomSheet ignores
        // anything that is not a location item.
        forecastTrackerAlertsAdapter.setOnItemClickListener { item, _ ->
            showForecastDetailsBottomSheet(item = item)
        }
        viewBinding.forecastTrackerFragmentDismissButton.setOnClickListener {
            viewBinding.forecastTrackerFragmentInfoHeader.hide()
            // Stored through the view model so that hideInfoHeaderIfNeeded keeps the header hidden
            // on later views.
            viewModel.setUserDismissedInfoHeader()
        }
    }

    /**
     * The sheet gets the item's date, location and alert id, and is sized from the parent
     * fragment's view height, which may be null.
     */
    private fun showForecastDetailsBottomSheet(item: Item<*>) {
        if (item is ForecastWatcherLocationItem) {
            // get fragment manager
            val fragmentManager = fragmentManager ?: return

            // show bottom sheet
            forecastDetailsBottomSheet.apply {
                listener = forecastDetailsListener
                setDateAndMeasurementType(item.date, item.location, item.ccAlert.firestoreId)
            }.show(fragmentManager, parentFragment?.view?.height)
        }
    }

    private fun setAlerts(forecastTrackerAlerts: List<Section>) {
        setAdapter(forecastTrackerAlerts)
    }

    private fun setAdapter(forecastTrackerAlerts: List<Section>) {
        // fill adapter
        forecastTrackerAlertsAdapter.clear()
        // With an empty list the adapter stays cleared, so no rows are shown.
        if (forecastTrackerAlerts.isNotEmpty()) {
            forecastTrackerAlertsAdapter += forecastTrackerAlerts
            forecastTrackerAlertsAdapter.notifyDataSetChanged()
        }
        // set recyclerview layout manager & adapter
        if (viewBinding.forecastTrackerFragmentList.adapter == null) {
            // The layout manager and adapter are set only on the first call, while the list has no
            // adapter yet; later calls just refill the same adapter.
            viewBinding.forecastTrackerFragmentList.apply {
                layoutManager = StickyHeadersLinearLayoutManager<StickyGroupieAdapter<IGroupieItemListener>>(context, RecyclerView.VERTICAL, false)
                adapter = forecastTrackerAlertsAdapter
            }
        }
    }

    /**
     * Only shows or hides the indicator; the list itself is not touched.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            firstTimeLoading = false
            viewBinding.forecastTrackerFragmentLoading.show()
        }
        else {
            viewBinding.forecastTrackerFragmentLoading.hide()
        }
    }
}
