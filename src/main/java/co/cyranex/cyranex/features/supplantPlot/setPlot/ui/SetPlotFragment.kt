/*
 * Drives the set-plot step of adding a plot: the user picks a location by moving a map, searching,
 * or using the device position, then confirms it. Device location updates start once in onCreate.
 * Each onViewCreated applies any location returned from search, wires the buttons, and starts
 * coroutines that collect the view model's flows into the views or into the shared add-plot view
 * model. Map moves, map enabling, the chosen plot location and step navigation all go through that
 * shared view model, which also sends map idle coordinates back to SetPlotViewModel. Failed
 * location retrievals branch by exception type into a permission request or a toast.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSetPlotBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.ExitAddPlotEvent
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.MapMoveEvent
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.setPlot.di.ISetPlotInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "SetPlotFragment"
private const val FULL_ALPHA = 1f
private const val DISABLED_BUTTON_ALPHA = 0.3f

internal class SetPlotFragment : CyraNexFragment(), IAddPlotNavFragment, ISetPlotInjectable {

    /**
     * Assigned in onCreateView; the apply and set methods below must not run before it.
     */
    private lateinit var viewBinding: FragmentSetPlotBinding
    private val viewModel: SetPlotViewModel by viewModel()
    /**
     * Lazy caches whatever the first access returns, including null. Every use is a safe call, so
     * a null result turns map moves, navigation and location hand-off into no-ops.
     */
    private val addPlotSharedViewModel: AddPlotSharedViewModel? by lazy {
        getAddPlotSharedViewModel(activity)
    }
    /**
     * Evaluates to "SetPlotFragment". The same id is passed to the search screen and used to read
     * its result back in retrieveSearchedLocation, so both must match.
     */
    private val requesterId = this::class.java.simpleName
    /**
     * A fragment field, not view state, so it survives view recreation. The initial map move then
     * runs at most once per fragment instance.
     */
    private var wasInitialLocationRetrieved = false

    /**
     * Built on first permission request and reused for later ones.
     */
    private val dexterPermissionsListener: MultiplePermissionsListener by lazy {
        createDexterPermissionsListener()
    }

    private fun getNavControllerContainerFragment(): Fragment? {
        // The fragment two levels up hosts the navigation used by the search screen. Null here
        // makes searchForLocation do nothing.
        return parentFragment?.parentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, unlike the per-view observers started in onViewCreated.
        viewModel.launchDeviceLocationUpdates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSetPlotBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers are wired, so a search result positions the map without
        // animation before the initial-location move is considered.
        retrieveSearchedLocation()

        setupCurrentLocationButton()
        setupNextButton()

        observeMapIdleSelectedCoordinate()
        observeSearchLayoutUIModel()
        observeIsNextButtonEnabled()
        observeIsMapEnabled()
        observeDeviceLocationRetrievalResultEvents()
        setInitialLocationIfNeeded()
    }

    override fun handleBackPress() {
        addPlotSharedViewModel?.exitAddPlot(ExitAddPlotEvent())
    }

    override fun onPreviousClicked() {
        addPlotSharedViewModel?.setPlotLocation(null)
        handleBackPress()
    }

    private fun setInitialLocationIfNeeded() {
        // If an earlier launch was cancelled before it finished, the flag is still false, so the
        // next view creation tries again.
        if (wasInitialLocationRetrieved) return

        viewLifecycleScope.launchAndForget(viewModel.defaultDispatcher) {
            try {
                viewModel
                    .selectedLocation
                    .firstDefinitiveState()
                    .also { wasInitialLocationRetrieved = true }
                    .let { selectedLocation ->
                        when (selectedLocation) {
                            is StatefulData.Success -> {
                                addPlotSharedViewModel?.moveMap(MapMoveEvent(selectedLocation.data.coordinate, true))
                            }
                            else -> Unit
                        }
                    }
            } catch (throwable: Throwable) {
                // Cancellation ends the coroutine silently. Any other failure is logged once, and
                // the move is not retried.
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed to set initial location - $throwable")
            }
        }
    }

    private fun observeIsMapEnabled() {
        viewLifecycleScope.launchAndForget {
            try {
                // As in the other observers, a non-cancellation exception stops this collection
                // for the rest of the view's life after being logged.
                viewModel.isMapEnabled.collect {
                    setMapIsEnabled(it)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "An error occurred while observing is map enabled - $throwable")
            }
        }
    }

    /**
     * Listens to events after trying to retrieve
     * device's current location
     */
    private fun observeDeviceLocationRetrievalResultEvents() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.deviceLocationRetrievalResultEventBus.collect {
                    handleDeviceLocationRetrievalResult(it)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "An error occurred while observing device location retrieval result events - $throwable")
            }
        }
    }

    private fun observeIsNextButtonEnabled() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.isNextButtonEnabled.collect {
                    setIsNextButtonEnabled(it)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "An error occurred while observing is next button enabled - $throwable")
            }
        }
    }

    private fun observeSearchLayoutUIModel() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.searchLayoutUIModel.collect {
                    applySearchLayoutUIModel(it)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "An error occurred while observing search layout UI model - $throwable")
            }
        }
    }

    private fun observeMapIdleSelectedCoordinate() {
        viewLifecycleScope.launchAndForget {
            try {
                // When the shared view model is null, the safe call skips the collect and the
                // coroutine ends at once.
                addPlotSharedViewModel?.mapIdleSelectedCoordinate?.collect { coordinate ->
                    viewModel.setMapSelectedLocationFor(coordinate)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "An error occurred while observing map idle selected coordinate - $throwable")
            }
        }
    }

    @VisibleForTesting
    fun applySearchLayoutUIModel(searchLayoutUIModel: SearchLayoutUIModel) {
        viewBinding.setPlotFragmentSearchLayout.apply {
            this.setCardBackgroundColor(getColor(searchLayoutUIModel.backgroundColor))
            this.elevation = searchLayoutUIModel.elevation
        }
        viewBinding.setPlotFragmentLocationName.apply {
            this.text = searchLayoutUIModel.text
            this.setTextColor(getColor(searchLayoutUIModel.textColor))
        }
        viewBinding.setPlotFragmentSearchIcon.showOrHideByCondition(!searchLayoutUIModel.isInProgress)
        viewBinding.setPlotFragmentSearchProgressBar.showOrHideByCondition(searchLayoutUIModel.isInProgress)
        // The listener is replaced on every model and captures that model's isInProgress, so taps
        // during a lookup are ignored.
        viewBinding.setPlotFragmentSearchLayout.setOnClickListener {
            if (!searchLayoutUIModel.isInProgress) {
                searchForLocation()
            }
        }
    }

    @VisibleForTesting
    fun setIsNextButtonEnabled(isNextButtonEnabled: Boolean) {
        // Enabled gives alpha 1, disabled gives 0.3. The isEnabled flag is also set, so a dimmed
        // button also ignores taps.
        val alpha = if (isNextButtonEnabled)
            Constants.IS_ENABLED_ALPHA
        else
            Constants.IS_NOT_ENABLED_ALPHA

        viewBinding.setPlotFragmentNextButton.apply {
            this.alpha = alpha
            this.isEnabled = isNextButtonEnabled
        }
    }

    private fun setupNextButton() {
        with(viewBinding.setPlotFragmentNextButton) {
            setOnClickListener {
                // The location is stored before advance() is called. The map is then locked so the
                // confirmed spot cannot be dragged away.
                addPlotSharedViewModel?.setPlotLocation(viewModel.mapSelectedLocation.value)
                addPlotSharedViewModel?.advance()
                setMapIsEnabled(false)
            }
        }
    }

    @VisibleForTesting
    fun setMapIsEnabled(isEnabled: Boolean) {
        addPlotSharedViewModel?.setMapEnabled(isEnabled)
    }

    private fun searchForLocation() {
        getNavControllerContainerFragment()?.let {
            // General locations are searched without saving to the user's saved locations. The
            // result is read back under requesterId when this view is created again.
            SearchFragment.searchForLocation(
                locationType = LocationType.General,
                navControllerContainerFragment = it,
                requestorId = requesterId,
                upsertToSavedLocations = false
            )
        }
    }

    private fun setupCurrentLocationButton() {
        viewBinding.setPlotFragmentCurrentLocationButton.setOnClickListener {
            viewModel.retrieveDeviceLocation()
        }
    }

    private fun handleDeviceLocationRetrievalResult(deviceLocationRetrievalResult: IDeviceLocationRetrievalResult) {
        // The interface is not sealed, so any other implementation falls through both branches and
        // is ignored.
        when (deviceLocationRetrievalResult) {
            is DeviceLocationFailed -> handleDeviceLocationFailed(deviceLocationRetrievalResult)
            is DeviceLocationRetrieved -> handleDeviceLocationRetrieved(deviceLocationRetrievalResult)
        }
    }

    private fun handleDeviceLocationFailed(deviceLocationFailed: DeviceLocationFailed) {
        // Only a denied permission leads to a prompt. A timeout and any unrecognised failure both
        // show the generic not-found toast.
        when (deviceLocationFailed.throwable) {
            is DeviceLocationPermissionDeniedException -> showLocationPermissionRequest()
            is DeviceLocationUnavailableException -> handleDeviceLocationUnavailableError()
            is DeviceLocationRequestTimeoutException -> handleDeviceLocationError()
            else -> handleDeviceLocationError()
        }
    }

    private fun showLocationPermissionRequest() {
        // Asks for fine and coarse location together. The outcome arrives in
        // dexterPermissionsListener.
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(dexterPermissionsListener)
            .check()
    }

    private fun handleDeviceLocationUnavailableError() {
        Toast.makeText(context, R.string.location_errorunavailable, Toast.LENGTH_LONG)
            .show()
    }

    private fun handleDeviceLocationError() {
        Toast.makeText(context, R.string.location_errornotfound, Toast.LENGTH_LONG)
            .show()
    }

    private fun handleDeviceLocationRetrieved(deviceLocationRetrieved: DeviceLocationRetrieved) {
        addPlotSharedViewModel?.moveMap(MapMoveEvent(deviceLocationRetrieved.location.coordinate, true))
    }

    private fun retrieveSearchedLocation() {
        val parent = activity ?: return

        val sharedVM = parent.getMainSharedViewModel()

        // Only a configured entry for this requester with a non-null newLocation moves the map.
        sharedVM.getConfiguredLocation(requesterId)?.let { ViewModel ->
            val locationInConfiguration: Location? = ViewModel.newLocation

            locationInConfiguration?.let { location ->
                addPlotSharedViewModel?.moveMap(MapMoveEvent(location.coordinate, withAnimation = false))
            }
        }
    }

    private fun createDexterPermissionsListener() = object : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // Granting either fine or coarse location counts as allowed and immediately retries
            // the retrieval.
            if (report.grantedPermissionResponses.isNotEmpty()) {
                Tracked.System.Events.LocationAllow().track()

                viewModel.retrieveDeviceLocation()
                // Both branches refresh the stored permission status.
                // updateUserLocationPermissionStatus skips this when the fragment has no context.
                updateUserLocationPermissionStatus()
            } else {
                Tracked.System.Events.LocationDeny().track()

                handleDeviceLocationError()
                updateUserLocationPermissionStatus()
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissionRequests: MutableList<PermissionRequest>,
            token: PermissionToken
        ) {
            // No rationale UI is shown; the system request simply proceeds.
            token.continuePermissionRequest()
        }
    }


    private fun updateUserLocationPermissionStatus() {
        context?.let { viewModel.setLocationPermissionStatus(it) }
    }

    companion object {
        private const val TAG = "SetPlotFragment"
    }

    /**
     * Alpha values for the next button, read by setIsNextButtonEnabled.
     */
    object Constants {
        const val IS_NOT_ENABLED_ALPHA = 0.3f
        const val IS_ENABLED_ALPHA = 1f
    }
}
