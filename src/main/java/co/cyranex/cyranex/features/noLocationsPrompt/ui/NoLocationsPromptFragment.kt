/*
 * Shows a prompt offering ways to give the app a location: enabling background location, setting
 * Home or Work, adding a general location, or closing. The binding is inflated in onCreateView and
 * the buttons are wired in onViewCreated. On every resume the fragment asks its view model for the
 * current NoLocationsState. If Always permission is granted or a location is saved, it shows a
 * snackbar on the parent fragment's view and leaves through handleBackPress.
 */
package co.cyranex.cyranex.features.noLocationsPrompt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentNoLocationsPromptBinding
import co.cyranex.cyranex.features.noLocationsPrompt.di.INoLocationsPromptInjectable
import co.cyranex.cyranex.features.noLocationsPrompt.domain.NoLocationsState
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.views.extensions.SnackbarUtils
import org.rewedigital.katana.androidx.viewmodel.viewModel

class NoLocationsPromptFragment : CyraNexFragment(), INoLocationsPromptInjectable {

    /**
     * Resolved through the Katana module from INoLocationsPromptInjectable.
     */
    private val viewModel: NoLocationsPromptViewModel by viewModel()
    /**
     * Set in onCreateView; the button setters in onViewCreated rely on it being initialized first.
     */
    private lateinit var viewBinding: FragmentNoLocationsPromptBinding

    companion object {
        /**
         * Navigates from the given host's nav controller to this destination with
         * slide-from-bottom options.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.noLocationsPromptFragment,
                NavigationUtils.slideFromBottomNavOptions
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentNoLocationsPromptBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCloseButton()
        setCurrentLocationButton()
        setHomeButton()
        setWorkButton()
        setAddLocationButton()
    }

    /**
     * Rechecked on every resume, so the prompt closes itself when the user comes back after
     * granting permission or saving a location.
     */
    override fun onResume() {
        super.onResume()
        actBasedOnCurrentState()
    }

    private fun actBasedOnCurrentState() {
        // Skips the check when the fragment is detached and has no context.
        val context = context ?: return

        val currentState = viewModel.getCurrentState(context)
        when (currentState) {
            NoLocationsState.AlwaysLocationPermissionGranted -> {
                showSnackbar(R.string.nolocations_locationsaved)
                handleBackPress()
            }
            NoLocationsState.AtLeastOneLocationSaved -> {
                showSnackbar(R.string.nolocations_locationsaved)
                handleBackPress()
            }
            // Nothing to do; the prompt stays open with its options.
            NoLocationsState.NoLocationsNorPermission -> Unit
        }
    }

    private fun showSnackbar(messageResource: Int) {
        // Anchored to the parent fragment's view rather than this prompt's view, which is closed
        // right after; that parent view may be null.
        SnackbarUtils.showSnackbar(
            parentFragment?.view,
            messageResource,
            0,
            "NoLocationsBottomSheet"
        )
    }

    private fun setCurrentLocationButton() {
        viewBinding.noLocationsPromptCurrentLocationCard.setOnClickListener {
            ShowModalFromRemoteActionMatcher.showBackgroundLocationModalFromRemote(this)
        }
    }

    private fun setHomeButton() {
        viewBinding.noLocationsPromptSetHomeCard.setOnClickListener {
            addLocation(LocationType.Home)
        }
        // The card label fills all_set_format with the localized type name.
        viewBinding.noLocationsPromptSetHome.text = getString(R.string.all_set_format, getString(LocationType.Home.nameResource))
    }

    private fun setWorkButton() {
        viewBinding.noLocationsPromptSetWorkCard.setOnClickListener {
            addLocation(LocationType.Work)
        }
        viewBinding.noLocationsPromptSetWork.text = getString(R.string.all_set_format, getString(LocationType.Work.nameResource))
    }

    private fun setAddLocationButton() {
        viewBinding.noLocationsPromptAddLocationCard.setOnClickListener {
            addLocation(LocationType.General)
        }
    }

    private fun addLocation(locationType: LocationType) {
        // Opens location search for the chosen type; when the user returns, onResume re-evaluates
        // the state.
        SearchFragment.searchForLocation(
            locationType,
            this,
            uniqueResultKey,
            true
        )
    }

    private fun setCloseButton() {
        // Closing goes through the same handleBackPress path used after a satisfied state.
        viewBinding.noLocationsPromptCloseButton.setOnClickListener {
            handleBackPress()
        }
    }
}
