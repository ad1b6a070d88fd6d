/*
 * Shows locations the user can check or uncheck and returns the final checked set to the screen
 * that opened it. open packs the arguments and navigates here, and onCreate loads them into the
 * view model. The view then observes toggleable UI models from the view model and appends an
 * add-location row that launches search. When background permission is flagged as required,
 * toggling the device location passes only with Always permission; otherwise a modal is shown and
 * the toggle is refused. On destroy the checked list is posted as a fragment result that
 * getUpdatedCheckedLocationsFromBundle unpacks.
 */
package co.cyranex.cyranex.features.pickLocations.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPickLocationsBinding
import co.cyranex.cyranex.features.pickLocations.di.IPickLocationsInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.views.toggleableLocationListView.AddLocationActionStaticAdapter
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListAdapter
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PickLocationsFragment : CyraNexFragment(), IPickLocationsInjectable {

    companion object {
        /**
         * Hosts listen for the result under this key.
         */
        const val FRAGMENT_RESULT_KEY = "pickLocationsFragmentResultKey"

        fun open(
            checkedLocations: List<Location>,
            isBackgroundLocationPermissionRequiredForCurrentLocation: Boolean,
            hostFragment: Fragment
        ) {
            // These keys must match the reads in getCheckedLocations and
            // getIsBackgroundLocationRequiredForCurrentLocation. The list is copied into an
            // ArrayList because that is the type the bundle stores for parcelables.
            val args = bundleOf(
                "checkedLocations" to ArrayList(checkedLocations),
                "isBackgroundLocationRequired" to isBackgroundLocationPermissionRequiredForCurrentLocation
            )

            hostFragment.findNavController()
                .navigate(R.id.pickLocationsFragment, args, NavigationUtils.slideFromRightNavOptions)
        }

        fun getUpdatedCheckedLocationsFromBundle(bundle: Bundle): List<Location> {
            // The key matches the one written in onDestroy. A bundle without it yields an empty
            // list rather than null.
            return bundle.getParcelableArrayList<Location>("updatedCheckedLocations") ?: emptyList()
        }
    }

    /**
     * A boolean indicating whether background-location permission is currently required for the current location.
     * This is used in order to decide whether to show a modal when the device location is toggled.
     */
    private var isBackgroundLocationRequiredForCurrentLocation = false

    private lateinit var viewBinding: FragmentPickLocationsBinding
    private val viewModel by viewModel<PickLocationsViewModel>()
    /**
     * The same id goes to the search screen and to the view model when the added location is read
     * back, so both sides refer to one requester.
     */
    private val addLocationRequesterId = this::class.java.simpleName
    private val addLocationAdapter = createAddLocationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked locations reach the view model before any view exists. If the argument is
        // missing, handleBackPress is called and the view model is left unset.
        getCheckedLocations()
        getIsBackgroundLocationRequiredForCurrentLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPickLocationsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        // This passes the activity and the requester id so the view model can pick up a location
        // chosen in search.
        retrieveAddedLocation()
        setupList()
        observeToggleableLocationUIModels()
    }

    override fun onDestroy() {
        // The result is whatever the list marks checked at destroy time, not the original
        // arguments.
        setFragmentResult(FRAGMENT_RESULT_KEY, bundleOf("updatedCheckedLocations" to viewBinding.pickLocationsFragmentList.getCheckedLocations()))
        super.onDestroy()
    }

    private fun observeToggleableLocationUIModels() {
        viewModel.toggleableLocationUIModels.observe(viewLifecycleOwner) {
            viewBinding.pickLocationsFragmentList.setToggleableLocationUIModels(it!!)
            // This runs on every emission, after the models are replaced.
            viewBinding.pickLocationsFragmentList.concatAdapterIfMissing(addLocationAdapter)
        }
    }

    private fun retrieveAddedLocation() {
        viewModel.addAddedLocationToCheckedLocations(activity, addLocationRequesterId)
    }

    private fun setupList() {
        // Without this flag no listener is installed, so every toggle goes through unchecked.
        if (!isBackgroundLocationRequiredForCurrentLocation) {
            return
        }

        viewBinding.pickLocationsFragmentList.setOnToggleableLocationChangedListener(
            object : ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
                override fun onToggleableLocationChanged(location: Location, isChecked: Boolean): Boolean {
                    // If the change isn't for the device location no UI change is needed
                    if (!location.locationType.isDeviceLocation) {
                        return true
                    }

                    val context = context
                    if (context != null) {
                        // If permission is already granted we need no further interruption
                        if (LocationPermissionStatus.getStatus(context) == LocationPermissionStatus.Always) {
                            return true
                        }

                        // Due to permissions logic and restrictions, we need to indicate that this action will be rejected
                        ShowModalFromRemoteActionMatcher.showBackgroundLocationModalFromRemote(this@PickLocationsFragment)
                    }
                    // Reached when the context is null or permission is not Always, so the toggle
                    // is refused.
                    return false
                }
            }
        )
    }

    private fun getCheckedLocations() {
        val checkedLocations = arguments?.getParcelableArrayList<Location>("checkedLocations")
        if (checkedLocations == null) {
            handleBackPress()
            return
        }

        viewModel.setCheckedLocations(checkedLocations)
    }

    private fun getIsBackgroundLocationRequiredForCurrentLocation() {
        // The ?: false covers null arguments, and getBoolean itself returns false when the key is
        // absent.
        isBackgroundLocationRequiredForCurrentLocation = arguments?.getBoolean("isBackgroundLocationRequired") ?: false
    }

    private fun setToolbar() {
        viewBinding.pickLocationsFragmentToolbar.apply {
            setTitle(getString(R.string.all_locations), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@PickLocationsFragment)
        }
    }

    private fun createAddLocationAdapter() = AddLocationActionStaticAdapter(object :
        AddLocationActionStaticAdapter.IAddLocationActionListener {
        override fun onAddLocationActionClick() {
            // This opens search for a General location, with this fragment as host and the shared
            // requester id.
            SearchFragment.searchForLocation(LocationType.General, this@PickLocationsFragment, addLocationRequesterId, true)
        }
    })

}
