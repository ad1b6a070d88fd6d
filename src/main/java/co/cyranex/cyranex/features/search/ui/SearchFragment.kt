/*
 * Runs the location search screen: each edit of the search box goes through a ThresholdExecutor
 * into searchLocation, which either queries the view model, shows recent searches or clears old
 * results, and swaps the list adapter to match. A location can come from an autocomplete
 * prediction resolved to a place, a recent search, or the device location. Every pick meets in
 * setSelectedLocationAndPopFragment, which chooses where the result goes from the arguments bundle
 * and then leaves the screen. The companion builds that bundle, and the fragment reads it back by
 * the same literal string keys, so a key renamed on one side alone falls back to false or an empty
 * string. Device location errors can lead to a Dexter permission request, which on grant refreshes
 * and observes the location again.
 */
package co.cyranex.cyranex.features.search.ui

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSearchBinding
import co.cyranex.cyranex.features.search.di.ISearchInjectable
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.ConfiguredLocation
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.ShowAllLocationsActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.locations.domain.AnalyticsSearchLocationType
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.UpsertResponse
import co.cyranex.cyranex.services.locations.utils.toLocation
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.addOrRemoveByCondition
import co.cyranex.core.extensions.hideKeyboard
import co.cyranex.core.extensions.showKeyboard
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeSuccess
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.util.Locale
import org.rewedigital.katana.androidx.viewmodel.viewModel

class SearchFragment : CyraNexFragment(), ISearchInjectable,
    SingleFragmentContainerActivity.IActivityContainableSingleFragment {

    /**
     * Keeps LocationSearched to one event per fragment instance; it is a plain field, so a new
     * instance reports again.
     */
    private var didReportLocationSearched = false

    private lateinit var viewBinding: FragmentSearchBinding

    /**
     * Every text change hands its string to this executor, and its task runs searchLocation; null
     * data becomes an empty query.
     */
    private val searchQueryChangedThresholdExecutor =
        ThresholdExecutor<String>(task = { searchLocation(it ?: "") })

    /**
     * An autocomplete pick carries no coordinates yet, so it is resolved to a place before it can
     * be selected.
     */
    private val searchListener = object : SearchAdapter.IListener {
        override fun onSelectSearchResult(selectedLocation: AutocompletePrediction) {
            getPlaceForPrediction(selectedLocation)
        }
    }
    private val searchAdapter = SearchAdapter(searchListener)
    private val noResultsStaticAdapter by lazy { NoSearchResultsStaticAdapter() }
    /**
     * Holds only the results adapter at first; updateNoSearchResultsAdapterVisibility adds or
     * removes the lazily built no-results adapter behind it.
     */
    private val searchResultsConcatAdapter = ConcatAdapter(searchAdapter)

    private val recentSearchListener: RecentSearchAdapter.IListener = object : RecentSearchAdapter.IListener {
        override fun onRecentSearchResultClicked(selectedLocation: Location) {
            // The analytics type is taken from the location as picked, before it is saved as
            // recent and handed on.
            reportSearchLocationClicked(viewModel.getSearchLocationType(selectedLocation))
            viewModel.saveRecentLocation(selectedLocation)
            setSelectedLocationAndPopFragment(selectedLocation)
        }

        override fun onClearClicked() {
            viewModel.removeAllRecentLocations()
            // The list is read once after the removal call and pushed to the adapter, because the
            // initial recent-list observer in observeRecentSearchResults is also one-shot and will
            // not refresh on its own.
            viewModel.recentSearchResults.observeOnce(viewLifecycleOwner, Observer {
                recentSearchAdapter.updateRecentSearchResults(it)
            })
        }
    }
    private val recentSearchAdapter = RecentSearchAdapter(recentSearchListener)

    private val viewModel: SearchViewModel by viewModel()

    private var lastQuery: String = ""

    companion object {

        /**
         * Navigates with no arguments, so every getBooleanArgument is false and requestorId is
         * empty; a pick then goes through the plain setNewSelectedLocation route.
         */
        fun open(fragment: Fragment) {
            Tracked.Search.Events.LocationOpened().track()
            NavHostFragment.findNavController(fragment)
                .navigate(resId = R.id.searchFragment, NavigationUtils.slideFromRightNavOptions)
        }

        /**
         * Entry point for configuring a location from another screen; it finds the NavController
         * of the given fragment and delegates to the private overload.
         */
        fun searchForLocation(
            locationType: LocationType,
            navControllerContainerFragment: Fragment,
            requestorId: String,
            upsertToSavedLocations: Boolean,
            setAsNewSelectedLocation: Boolean = false,
            showPredefinedLocationMessageForLocationConfiguration: Boolean = true,
            shouldShowCurrentLocation: Boolean = true
        ) {
            val navController =
                NavHostFragment.findNavController(navControllerContainerFragment)
            searchForLocation(
                locationType = locationType,
                navController = navController,
                requestorId = requestorId,
                upsertToSavedLocations = upsertToSavedLocations,
                setAsNewSelectedLocation = setAsNewSelectedLocation,
                showPredefinedLocationMessageForLocationConfiguration = showPredefinedLocationMessageForLocationConfiguration,
                shouldShowCurrentLocation = shouldShowCurrentLocation
            )
        }

        private fun searchForLocation(
            locationType: LocationType,
            navController: NavController,
            requestorId: String,
            upsertToSavedLocations: Boolean,
            setAsNewSelectedLocation: Boolean,
            showPredefinedLocationMessageForLocationConfiguration: Boolean,
            shouldShowCurrentLocation: Boolean
        ) {
            val bundle = createBundleForLocation(
                locationType = locationType,
                requestorId = requestorId,
                upsertToSavedLocations = upsertToSavedLocations,
                setAsNewSelectedLocation = setAsNewSelectedLocation,
                showPredefinedLocationMessageForLocationConfiguration = showPredefinedLocationMessageForLocationConfiguration,
                shouldShowCurrentLocation = shouldShowCurrentLocation
            )
            // The bundle becomes this fragment's arguments on the new destination, where
            // getBooleanArgument and getStringArgument read it.
            navController.navigate(
                R.id.searchFragment,
                bundle,
                NavigationUtils.slideFromRightNavOptions
            )
        }

        /**
         * Always marks the bundle as location configuration. For example Home with
         * shouldShowCurrentLocation = true gives hideCurrentLocation = false and
         * homeLocationConfiguration = true.
         */
        private fun createBundleForLocation(
            locationType: LocationType,
            requestorId: String,
            upsertToSavedLocations: Boolean,
            setAsNewSelectedLocation: Boolean,
            showPredefinedLocationMessageForLocationConfiguration: Boolean,
            shouldShowCurrentLocation: Boolean
        ): Bundle {
            val createForLocation = "createForLocationConfiguration"

            return bundleOf(
                "requestorId" to requestorId,
                "setAsNewSelectedLocation" to setAsNewSelectedLocation,
                "upsertToSavedLocations" to upsertToSavedLocations,
                createForLocation to true,
                "showPredefinedLocationMessageForLocationConfiguration" to showPredefinedLocationMessageForLocationConfiguration,
                "hideCurrentLocation" to !shouldShowCurrentLocation
            ).apply {
                // Any other location type adds no type key, so createConfiguredLocation keeps the
                // picked location as it is and no predefined-place header is shown.
                when (locationType) {
                    LocationType.Home -> {
                        putBoolean("homeLocationConfiguration", true)
                    }
                    LocationType.Work -> {
                        putBoolean("workLocationConfiguration", true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and every later view call assumes this ran first.
        viewBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupSearchResultsList runs before observeData so the list already has the recent
        // adapter and the arguments-driven buttons when the first data arrives.
        tryShowInterstitialAd()
        setupSearchResultsList()
        setListeners()
        focusOnSearchEditText()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Search.Screens.Main().track()
    }

    override fun onPause() {
        // Hides the keyboard opened by focusOnSearchEditText before the fragment pauses, so it
        // does not stay up over the next screen.
        hideKeyboard()
        super.onPause()
    }

    private fun setListeners() {
        setSearchEditTextListener()
        setBackButtonListener()
    }

    private fun tryShowInterstitialAd() {
        viewModel.tryShowInterstitialAd()
    }

    private fun setBackButtonListener() {
        viewBinding.searchFragmentBackButton.setOnClickListener {
            hideKeyboard()
            handleBackPress()
        }
    }

    private fun reportSearchLocationClicked(
        searchLocationType: AnalyticsSearchLocationType
    ) {
        // The with block only returns the built event; track is called on that result.
        with(Tracked) {
            Tracked.Search.Events.LocationClicked().searchLocationType(searchLocationType.analyticsName)
        }.track()
    }

    private fun getPlaceForPrediction(selectedLocation: AutocompletePrediction) {
        // Only success states are handled here; if toLocation yields null the pick is dropped and
        // the screen stays open.
        viewModel.getPlaceForPrediction(selectedLocation).observeSuccess(
            viewLifecycleOwner,
            Observer { place ->
                place.toLocation()?.let { selectedPlace ->
                    reportSearchLocationClicked(
                        viewModel.getSearchLocationType(selectedPlace)
                    )
                    viewModel.saveRecentLocation(selectedPlace)
                    setSelectedLocationAndPopFragment(selectedPlace)
                }
            })
    }

    private fun setSearchEditTextListener() {
        viewBinding.searchFragmentSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change forwards the whole current text, not just the changed range.
                searchQueryChangedThresholdExecutor.executeWithData(s.toString())
            }
        })
    }

    private fun focusOnSearchEditText() {
        showKeyboard()
    }

    private fun searchLocation(queryString: String) {
        // The executor's task may run when the fragment has no view; returning here keeps it from
        // touching the binding or starting a search then.
        view ?: return

        reportLocationSearched()

        // Example: "pa" is neither long enough nor empty, so the list keeps its adapter and only
        // old results are cleared; "par" starts a search and shows the results list; "" shows
        // recent searches again.
        if (queryString.length >= 3) {
            viewModel.searchLocation(queryString)
            setSearchAdapter()
        } else if (queryString.isEmpty()) {
            setRecentSearchAdapter()
        } else if (viewModel.searchResults.value != listOf<Location>()) {
            viewModel.clearSearchResults()
        }

        lastQuery = queryString
    }

    private fun reportLocationSearched() {
        if (!didReportLocationSearched) {
            Tracked.Search.Events.LocationSearched().track()
            didReportLocationSearched = true
        }
    }

    /**
     * Three routes, checked in order: hand the result to the container activity, configure a
     * location from the bundle, or simply select it; the screen is left in every case.
     */
    private fun setSelectedLocationAndPopFragment(selectedLocation: Location) {
        if (SingleFragmentContainerActivity.isFromSingleFragmentContainerActivity(this)) {
            // Return the result to the SingleFragmentContainerActivity
            activity?.let {
                SingleFragmentContainerActivity.setSuccessfulResult(it, selectedLocation)
            }
        } else if (getBooleanArgument("createForLocationConfiguration")) {
            // The order matters: the type is set before saving so the saved and shared location
            // carries Home or Work, and the upsert result is needed to decide what becomes
            // selected.
            val location = createConfiguredLocation(selectedLocation)
            val upsertResponse = createUpsertResponse(location)
            setAsNewSelectedLocationIfNeeded(
                configuredLocation = location,
                upsertResponse = upsertResponse
            )
            setLocationInMainSharedViewModel(location, upsertResponse)
        } else {
            viewModel.setNewSelectedLocation(selectedLocation)
        }
        handleBackPress()
    }

    /**
     * When saving is not requested, UpsertResponse(false, null) means nothing was added and there
     * is no old location, so setAsNewSelectedLocationIfNeeded changes nothing.
     */
    private fun createUpsertResponse(configuredLocation: Location): UpsertResponse =
        if (getBooleanArgument("upsertToSavedLocations")) {
            viewModel.addToSavedLocations(configuredLocation)
        } else {
            UpsertResponse(false, null)
        }

    /**
     * Home is checked first, so if both type keys were true the location would become Home.
     */
    private fun createConfiguredLocation(selectedLocation: Location): Location =
        if (getBooleanArgument("homeLocationConfiguration")) {
            Location.getWithType(selectedLocation, LocationType.Home)
        } else if (getBooleanArgument("workLocationConfiguration")) {
            Location.getWithType(selectedLocation, LocationType.Work)
        } else {
            selectedLocation
        }

    private fun setLocationInMainSharedViewModel(
        selectedLocation: Location,
        upsertResponse: UpsertResponse
    ) {
        // Without an activity or a shared view model nothing is published; a missing requestorId
        // is sent as an empty string.
        activity?.let { activity ->
            activity.getMainSharedViewModel()?.setConfiguredLocation(
                ConfiguredLocation(
                    newLocation = selectedLocation,
                    upsertResponse = upsertResponse
                ), requestorId = getStringArgument("requestorId")
            )
        }
    }

    private fun setAsNewSelectedLocationIfNeeded(
        configuredLocation: Location,
        upsertResponse: UpsertResponse
    ) {
        // Cases: saved now gives the configured location; not saved with an old location gives the
        // old one; not saved and no old location leaves the selection as it was.
        if (getBooleanArgument("setAsNewSelectedLocation")) {
            if (upsertResponse.wasUpserted) {
                // We added the new location to the list of locations so let's use it
                viewModel.setNewSelectedLocation(configuredLocation)
            } else if (upsertResponse.oldLocation != null) {
                // Otherwise fall back to the old location
                viewModel.setNewSelectedLocation(upsertResponse.oldLocation)
            }
        }
    }

    private fun observeData() {
        observeSearchResults()
        observeRecentSearchResults()
    }

    private fun observeDeviceLocationOnce() {
        // Each state is handled on its own branch: success selects and leaves, error goes to the
        // error handler, loading shows the progress bar.
        viewModel.deviceLocation.observeOnce(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> {
                    setSelectedLocationAndPopFragment(it.data)
                }
                is StatefulData.Error -> {
                    handleLocationRequestError(it.throwable)
                }
                is StatefulData.Loading -> {
                    setDeviceLocationLoading(true)
                }
            }
        }
    }

    /**
     * A timeout gets the same generic not-found toast as any other error; only permission denial
     * and unavailability are treated differently.
     */
    private fun handleLocationRequestError(throwable: Throwable) {
        if (throwable is DeviceLocationPermissionDeniedException) {
            showLocationPermissionRequest()
        } else if (throwable is DeviceLocationUnavailableException) {
            handleDeviceLocationUnavailableError()
        } else if (throwable is DeviceLocationRequestTimeoutException) {
            handleDeviceLocationError()
        } else {
            handleDeviceLocationError()
        }
    }

    private val locationPermissionsListener = object : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // One granted response is enough, so granting only coarse location still counts as
            // allowed and triggers a refresh.
            if (report.grantedPermissionResponses.isNotEmpty()) {
                Tracked.System.Events.LocationAllow().track()
                refreshAndObserveDeviceLocationOnce()
            } else {
                Tracked.System.Events.LocationDeny().track()
                handleDeviceLocationError()
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continues straight to the system dialog without showing a rationale.
            token.continuePermissionRequest()
        }
    }

    private fun showLocationPermissionRequest() {
        // Both fine and coarse location are asked for in one request, and the answer comes back
        // through locationPermissionsListener.
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(locationPermissionsListener)
            .check()
    }

    private fun refreshAndObserveDeviceLocationOnce() {
        // The refresh is started before observing, so the one-shot observer is meant to see the
        // new request's state rather than an older result.
        viewModel.refreshDeviceLocation()
        observeDeviceLocationOnce()
    }

    private fun handleDeviceLocationUnavailableError() {
        Toast.makeText(context, R.string.location_errorunavailable, Toast.LENGTH_LONG).show()
        // Both error handlers hide the progress bar, since the loading branch of
        // observeDeviceLocationOnce showed it.
        setDeviceLocationLoading(false)
    }

    private fun handleDeviceLocationError() {
        Toast.makeText(context, R.string.location_errornotfound, Toast.LENGTH_LONG).show()
        setDeviceLocationLoading(false)
    }

    private fun setDeviceLocationLoading(loading: Boolean) {
        if (loading) {
            viewBinding.searchFragmentDeviceLocationProgressBar.show()
        } else {
            viewBinding.searchFragmentDeviceLocationProgressBar.hide()
        }
    }

    private fun observeRecentSearchResults() {
        // Filled once when the view is created; onClearClicked fetches the list again after a
        // clear.
        viewModel.recentSearchResults.observeOnce(viewLifecycleOwner, Observer {
            recentSearchAdapter.updateRecentSearchResults(it)
        })
    }

    private fun observeSearchResults() {
        viewModel.searchResults.observeSuccess(viewLifecycleOwner, Observer {
            searchAdapter.updateSearchResults(it)
            // An empty success appends the no-results row after the empty results; any non-empty
            // list removes it again.
            updateNoSearchResultsAdapterVisibility(shouldBeVisible = it.isEmpty())
        })
    }

    private fun updateNoSearchResultsAdapterVisibility(shouldBeVisible: Boolean) {
        searchResultsConcatAdapter.addOrRemoveByCondition(
            shouldAdd = shouldBeVisible,
            adapter = noResultsStaticAdapter
        )
    }

    private fun setupSearchResultsList() {
        setupSetPredefinedPlaceHeader()
        setupCurrentLocationButton()
        setupSavedLocationsButton()
        setRecentSearchAdapter()
    }

    private fun setupSavedLocationsButton() {
        viewBinding.searchFragmentSavedLocations.setPrimaryText(getString(R.string.all_savedlocations))
        viewBinding.searchFragmentSavedLocations.setStartImage(R.drawable.ic_save_location)
        viewBinding.searchFragmentSavedLocations.setOnClickListener {
            ActionInvoker.invoke(
                ShowAllLocationsActionMatcher.createScheme(),
                this
            )
        }
        // The saved-locations shortcut is hidden both while configuring a location and when the
        // screen runs inside the single-fragment container, since in those cases a pick is
        // expected to return a result.
        viewBinding.searchFragmentSavedLocations.showOrHideByCondition(
            condition = !getBooleanArgument("createForLocationConfiguration") &&
                    !SingleFragmentContainerActivity.isFromSingleFragmentContainerActivity(this)
        )
    }

    private fun setupCurrentLocationButton() {
        viewBinding.searchFragmentCurrentLocation.setPrimaryText(getString(R.string.all_currentlocation))
        viewBinding.searchFragmentCurrentLocation.setStartImage(R.drawable.ic_location_hollow)
        // Stored inverted, so open() without arguments keeps the button.
        viewBinding.searchFragmentCurrentLocation.showOrHideByCondition(!getBooleanArgument("hideCurrentLocation"))
        viewBinding.searchFragmentCurrentLocation.setOnClickListener {
            // Taps while a device location request is still running are ignored, so requests and
            // analytics events are not doubled.
            if (!viewModel.isDeviceLocationLoading()) {
                reportSearchLocationClicked(AnalyticsSearchLocationType.Current)
                refreshAndObserveDeviceLocationOnce()
            }
        }
    }

    private fun setupSetPredefinedPlaceHeader() {
        // The header needs configuration mode, the message flag and a Home or Work key all at
        // once. For example Home gives its name lowercased in the default locale, used twice in
        // the format string, together with the Home image.
        if (getBooleanArgument("createForLocationConfiguration") &&
            getBooleanArgument("showPredefinedLocationMessageForLocationConfiguration")
        ) {
            val locationType = when {
                getBooleanArgument("homeLocationConfiguration") -> LocationType.Home
                getBooleanArgument("workLocationConfiguration") -> LocationType.Work
                else -> null
            }

            if (locationType != null) {
                val locationName = getString(locationType.nameResource).lowercase(Locale.getDefault())

                viewBinding.searchFragmentSetPredefinedPlaceLayout.setPredefinedPlaceLayoutInfoHeaderText.text =
                    getString(R.string.all_didnotsetlocationyet_format, locationName, locationName)
                viewBinding.searchFragmentSetPredefinedPlaceLayout.setPredefinedPlaceLayoutLogo.setImageResource(
                    locationType.imageResource
                )
                viewBinding.searchFragmentSetPredefinedPlaceLayout.root.show()
            }
        }
    }

    private fun setRecentSearchAdapter() {
        // The same RecyclerView switches between the recent and search adapters, and each switch
        // also sets a new vertical layout manager.
        viewBinding.searchFragmentList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = recentSearchAdapter
        }
    }

    private fun setSearchAdapter() {
        viewBinding.searchFragmentList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = searchResultsConcatAdapter
        }
    }

    /**
     * A missing bundle, a missing key or a non-Boolean value all give false.
     */
    private fun getBooleanArgument(key: String?): Boolean =
        arguments?.get(key) as? Boolean ?: false

    /**
     * A missing bundle, a missing key or a non-String value all give an empty string.
     */
    private fun getStringArgument(key: String?): String =
        arguments?.get(key) as? String ?: ""
}
