/*
 * Lets the user rename, re-address or delete one saved location. The location arrives as a
 * navigation argument and is copied into the view model in onCreate. It then decides which fields
 * are editable once the view exists. Edits reach the view model in two ways: through a text
 * watcher, or through a search result read back from the shared activity view model under
 * requesterId. Confirm and delete both write through the view model and then leave the screen.
 */
package co.cyranex.cyranex.features.places.editPlace.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentEditPlaceBinding
import co.cyranex.cyranex.features.myPlaces.ui.RemoveLocationConfirmationSheet
import co.cyranex.cyranex.features.places.editPlace.di.IEditPlaceInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.core.extensions.hideKeyboard
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import com.google.android.material.snackbar.Snackbar
import org.rewedigital.katana.androidx.viewmodel.viewModel

class EditPlaceFragment : CyraNexFragment(), IEditPlaceInjectable {

    companion object {
        /**
         * Puts the location under the same key that getLocation reads back, so the two key strings
         * must stay identical.
         */
        fun openForLocation(hostFragment: Fragment, location: Location) {
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.editPlaceFragment,
                bundleOf(
                    "editPlaceLocationKey" to location
                ),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    private lateinit var viewBinding: FragmentEditPlaceBinding

    private val viewModel: EditPlaceViewModel by viewModel()

    /**
     * Identifies this screen to SearchFragment and to the shared view model, so
     * retrieveSearchedLocation can find the result that search hands back.
     */
    private val requesterId = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so originalLocation and newName are set before setToolbar
        // and setLocationDetails read them.
        getLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentEditPlaceBinding.inflate(
            inflater,
            container,
            false
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setLocationDetails()
        setListeners()
        // Runs every time the view is recreated, including on return from search. Because it comes
        // after setLocationDetails, a location picked there overwrites the default name and
        // address just drawn.
        retrieveSearchedLocation()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Locations.Screens.EditPlace().track()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    private fun getLocation() {
        val location = arguments?.getParcelable<Location>("editPlaceLocationKey")
        if (location == null) {
            // Nothing to edit without a location
            handleBackPress()
            return
        }

        viewModel.originalLocation = location
        // newName starts from the stored name, so the name field and the save-button checks begin
        // from the unchanged value.
        viewModel.newName = location.name
    }

    private fun setToolbar() {
        viewBinding.editPlaceFragmentToolbar.run {
            setTitle(
                viewModel.getLocationName(context),
                Gravity.CENTER
            )
            bindBackButton(this@EditPlaceFragment)
        }
    }

    private fun setListeners() {

        // Only locations whose type is not pre-defined get a name watcher; setLocationDetails
        // hides the name section for pre-defined ones.
        if (viewModel.originalLocation.locationType.isPreDefined.not()) {
            viewBinding.editPlaceFragmentName.addTextChangedListener(object : TextWatcher {
                // The watcher is added before retrieveSearchedLocation runs, so its setText calls
                // fire this too, keeping newName in step with the field and re-evaluating the save
                // button.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.newName = s.toString()
                    setSaveStateByCondition()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // The chosen place comes back through the shared view model, keyed by requesterId, and is
        // applied by retrieveSearchedLocation when the view is next created.
        viewBinding.editPlaceFragmentAddressView.setOnClickListener {
            SearchFragment.searchForLocation(
                viewModel.originalLocation.locationType,
                this,
                requesterId,
                false
            )
        }

        viewBinding.editPlaceFragmentDelete.setOnClickListener {
            showRemoveLocationConfirmationSheet()
        }

        viewBinding.editPlaceFragmentConfirm.setOnClickListener {
            setUpdatedLocationAndFinish()
        }
    }

    private fun setUpdatedLocationAndFinish() {
        // Writes the edit through the view model, then leaves the screen without waiting for any
        // result.
        viewModel.setUpdatedLocation()

        handleBackPress()
    }

    private fun showRemoveLocationConfirmationSheet() {
        // Nothing is shown if there is no fragment manager or context, or if the view model
        // returns no name.
        fragmentManager?.let { fm ->
            context?.let {
                viewModel.getLocationName(it)?.let { locationName ->
                    RemoveLocationConfirmationSheet(
                        locationName
                    ).apply {
                        this.listener = object : IConfirmationBottomSheetListener {
                            override fun onPositive() {
                                Tracked.SavedLocations.Events.Removed().track()

                                // Qualified with the fragment label so the fragment's view model
                                // is used, not a member of the sheet or the listener that is also
                                // in scope here.
                                this@EditPlaceFragment.viewModel.removeLocation(this@EditPlaceFragment.viewModel.originalLocation)
                                this@EditPlaceFragment.handleBackPress()
                            }

                            override fun onNegative() {}
                        }
                    }.also {
                        it.show(fm)
                    }
                }
            }
        }
    }

    private fun setLocationDetails() {
        viewBinding.settingsFragmentNameSection.showOrHideByCondition(
            viewModel.originalLocation.locationType.isPreDefined.not()
        )

        viewBinding.editPlaceFragmentAddressView.run {
            // The address can be changed only for pre-defined types, and the name only for other
            // types. A disabled address row is dimmed to 0.3 alpha, and its arrow is shown only
            // when the row is enabled.
            isEnabled = viewModel.originalLocation.locationType.isPreDefined
            alpha = if (viewModel.originalLocation.locationType.isPreDefined) 1f else 0.3f
        }

        viewBinding.editPlaceFragmentAddressArrow.showOrInvisibleByCondition(
            viewModel.originalLocation.locationType.isPreDefined
        )

        viewBinding.editPlaceFragmentName.setText(viewModel.newName)

        viewBinding.editPlaceFragmentAddress.setText(viewModel.getAddress())
    }

    private fun retrieveSearchedLocation() {
        activity?.let {
            val newLocation =
                it.getMainSharedViewModel().getConfiguredLocation(requesterId)?.newLocation

            // A result equal to the original location is ignored, so coming back from search
            // without a different pick leaves the form untouched.
            if (newLocation != null && newLocation != viewModel.originalLocation) {

                // A false result leads to the location-exists snackbar instead of updating the
                // fields. The save state is refreshed in either case.
                val isSet = viewModel.setSearchedLocation(newLocation)

                if (isSet) {
                    viewBinding.editPlaceFragmentName.setText(viewModel.newName)
                    viewBinding.editPlaceFragmentAddress.setText(viewModel.getAddress())
                } else {
                    Snackbar.make(viewBinding.root, R.string.all_locationexistsmessage, Snackbar.LENGTH_LONG).show()
                }

                setSaveStateByCondition()
            }
        }
    }

    private fun setSaveStateByCondition() {
        // Enabled and shown are decided separately: a blank name such as "  " disables confirm,
        // while visibility follows isPlacedEdited. So an edited but blank name shows a disabled
        // button.
        viewBinding.editPlaceFragmentConfirm.isEnabled = viewModel.newName.isBlank().not()
        viewBinding.editPlaceFragmentConfirm.showOrHideByCondition(
            viewModel.isPlacedEdited()
        )
    }
}
