/*
 * Shows the onboarding video step where the user can pick a home location, then ends onboarding
 * and opens the main activity. onCreateView inflates the view binding. onViewCreated then sets the
 * subtitle, the initial icon, the click listeners and the home-location observer, and all of these
 * read that binding. Tapping the home row opens a location search for LocationType.Home, and the
 * view model's homeLocation then drives the row's icon, tint and text and whether Done is shown.
 * Done and Skip share the didClickDone flag, so only the first tap on either one starts the
 * finishing coroutine.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoSetHomeStepBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingLocationsConfigurationInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingLocationsConfigurationViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoSetHomeStepFragment : OnboardingVideoStepFragment(), IOnboardingLocationsConfigurationInjectable {
    override val rawResourceId = R.raw.onboarding_home

    /**
     * Reads the lateinit binding, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override val textureView: TextureView get() = viewBinding.fragmentOnboardingVideoSetHomeStepTexture
    private lateinit var viewBinding: FragmentOnboardingVideoSetHomeStepBinding

    private val viewModel: OnboardingLocationsConfigurationViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /**
     * Uses the runtime class's simple name, so a subclass would send its own name as the requestor
     * id.
     */
    private val requestorId = this::class.java.simpleName

    /**
     * Last non-null location the observer saw; it is never set back to null. It lets a repeated
     * emission of an equal location skip the SetLocation event.
     */
    private var homeLocation: Location? = null
    /**
     * Set by Done or Skip and never reset, so after one of them is tapped neither button does
     * anything for this fragment instance.
     */
    private var didClickDone = false

    /**
     * A null location shows the hollow location icon at the end of the row; any other value shows
     * the check circle. The tint changes along with the icon.
     */
    private fun setHomeDrawable(location: Location?) {
        with(viewBinding.fragmentOnboardingVideoSetHomeStepSetHome) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    if (location == null) R.drawable.ic_location_hollow else R.drawable.ic_check_circle,
                    null
                ),
                null
            )
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    getColorByCondition(
                        location == null,
                        R.color.colorVideoOnboardingText,
                        R.color.colorBackgroundAccent
                    )
                )
            )
        }
    }

    private fun setLabels() {
        // Hides the subtitle when its text is null, empty or only whitespace.
        viewBinding.fragmentOnboardingVideoSetHomeStepSubtitle.apply {
            showOrHideByCondition(!text.isNullOrBlank())
        }
    }

    private fun setupListeners() {
        viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.setOnClickListener {
            Tracked.Onboarding.Events.SetHomeClicked().track()
            SearchFragment.searchForLocation(
                LocationType.Home,
                this,
                requestorId,
                true
            )
        }
        viewBinding.fragmentOnboardingVideoSetHomeStepButton.setOnClickListener {
            // Ignore repeated taps once the flow has started
            if (!didClickDone) {
                didClickDone = true
                Tracked.Onboarding.Events.SaveLocationCTAClicked().track()
                startMainActivityFlow()
            }
        }
        viewBinding.fragmentOnboardingVideoSetHomeStepSkipButton.setOnClickListener {
            if (didClickDone) return@setOnClickListener
            didClickDone = true
            Tracked.Onboarding.Events.SaveLocationSkipped().track()
            // Skip clears any home already chosen, so the user leaves onboarding with no home set.
            viewModel.removeHomeLocation()
            startMainActivityFlow()
        }
    }

    private fun setupObservers() {
        viewModel.homeLocation.observe(viewLifecycleOwner) { location ->
            setHomeDrawable(location)
            // Invisible rather than gone, so the layout keeps Done's space while there is no
            // location.
            viewBinding.fragmentOnboardingVideoSetHomeStepButton.showOrInvisibleByCondition(location != null)
            // On null the row keeps whatever text it had before.
            if (location == null) {
                return@observe
            }
            viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.text = location.name
            // Compares with Location's equals.
            if (location != homeLocation) {
                homeLocation = location
                with(Tracked) {
                    Tracked.Onboarding.Events.SetLocation().onboardingSetLocationType("home").track()
                }
            }
        }
    }

    private fun startMainActivityFlow() {
        // Runs in lifecycleScope, so the coroutine is cancelled if the fragment is destroyed.
        // MainActivity starts only after onboardingFlowFinished returns. The hosting activity is
        // then finished, so Back does not lead back to onboarding.
        lifecycleScope.launch {
            onboardingViewModel.onboardingFlowFinished(activity)
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false because the fragment manager attaches the returned view itself.
        viewBinding = FragmentOnboardingVideoSetHomeStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLabels()
        // homeLocation is non-null here only if an earlier view of this same instance received a
        // location.
        setHomeDrawable(homeLocation)
        setupListeners()
        setupObservers()
    }
}
