/*
 * Runs the last video onboarding step, where the user may pick a home location before entering the
 * main screen. The shared base class plays the looping onboarding_home clip on this step's texture
 * view, and this class only supplies the clip and the view. Tapping the set-home row opens the
 * location search for LocationType.Home. The picked location comes back through the view model's
 * homeLocation LiveData, which redraws the row and reveals the done button. Done and skip both end
 * in startMainActivityFlow, which reports onboarding as finished, launches MainActivity and closes
 * the host activity.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoSetHomeStepBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingLocationsConfigurationInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingLocationsConfigurationViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoSetHomeStepFragment : OnboardingVideoStepFragment(), IOnboardingLocationsConfigurationInjectable {
    /**
     * Identifies this step to the location search and is built from the class's simple name.
     */
    private val requestorId = OnboardingVideoSetHomeStepFragment::class.java.simpleName
    private val viewModel: OnboardingLocationsConfigurationViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /**
     * Assigned in onCreateView, which runs before onViewCreated, where both this class and the
     * base read it through textureView.
     */
    private lateinit var viewBinding: FragmentOnboardingVideoSetHomeStepBinding
    /**
     * Guards done and skip together. The first tap on either button sets it, and later taps on
     * both are ignored, so the main flow starts at most once per fragment instance.
     */
    private var didClickDone = false
    /**
     * Holds the last home location seen by the observer. As a fragment field it outlives a
     * recreated view, so onViewCreated can draw the matching icon before the observer delivers. It
     * also stops a repeated emission of an equal location from tracking SetLocation twice.
     */
    private var homeLocation: Location? = null
    override val rawResourceId: Int
        get() = R.raw.onboarding_home
    override val textureView
        get() = viewBinding.fragmentOnboardingVideoSetHomeStepTexture

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentOnboardingVideoSetHomeStepBinding.inflate(inflater, container, false)
        .also { ui ->
            viewBinding = ui
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLabels()
        setHomeDrawable(homeLocation)
        setupListeners()
        setupObservers()
    }

    private fun setLabels() {
        // The subtitle is shown only when its text is non-blank, so null, empty or whitespace-only
        // text hides it.
        viewBinding.fragmentOnboardingVideoSetHomeStepSubtitle.showOrHideByCondition(!viewBinding.fragmentOnboardingVideoSetHomeStepSubtitle.text.isNullOrBlank())
    }

    private fun setupListeners() {
        viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.setOnClickListener {
            Tracked.Onboarding.Events.SetHomeClicked().track().also {
                // The click event is tracked first, and the search opens in the also block only
                // once track() has returned.
                SearchFragment.searchForLocation(LocationType.Home, this, requestorId, true)
            }
        }

        viewBinding.fragmentOnboardingVideoSetHomeStepButton.setOnClickListener {
            if (didClickDone) {
                return@setOnClickListener
            }
            didClickDone = true
            Tracked.Onboarding.Events.SaveLocationCTAClicked().track().also {
                startMainActivityFlow()
            }
        }

        viewBinding.fragmentOnboardingVideoSetHomeStepSkipButton.setOnClickListener {
            if (didClickDone) {
                return@setOnClickListener
            }
            didClickDone = true
            Tracked.Onboarding.Events.SaveLocationSkipped().track().also {
                // Skip differs from done only in this removeHomeLocation call and in the event it
                // tracks.
                viewModel.removeHomeLocation()
                startMainActivityFlow()
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the launched work is cancelled if the fragment's lifecycle is
     * destroyed. onboardingFlowFinished receives the possibly null activity and is called before
     * MainActivity is started and the current activity finished.
     */
    private fun startMainActivityFlow() = lifecycleScope.launch {
        onboardingViewModel.onboardingFlowFinished(activity)
        startActivity(Intent(context, MainActivity::class.java))
        activity?.finish()
    }

    private fun setupObservers() {
        viewModel.homeLocation.observe(viewLifecycleOwner) { location ->
            setHomeDrawable(location)
            // The done button appears only once a home location exists, and a null location hides
            // it through showOrInvisibleByCondition.
            viewBinding.fragmentOnboardingVideoSetHomeStepButton.showOrInvisibleByCondition(location != null)
            if (location != null) {
                viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.text = location.name
                // Example: if the LiveData re-delivers the same location after the view is
                // recreated, it equals homeLocation. The name is reapplied, but SetLocation is not
                // tracked again.
                if (location != homeLocation) {
                    homeLocation = location
                    Tracked.run { Tracked.Onboarding.Events.SetLocation().onboardingSetLocationType("home").track() }
                }
            }
        }
    }

    /**
     * A null location gives the hollow location icon with the video-text tint. Any location gives
     * the check-circle icon with the accent tint. The icon goes in the end slot, the third
     * argument of the relative setter.
     */
    private fun setHomeDrawable(location: Location?) {
        viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ResourcesCompat.getDrawable(
                viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.resources,
                if (location == null) R.drawable.ic_location_hollow else R.drawable.ic_check_circle,
                null
            ),
            null
        )
        TextViewCompat.setCompoundDrawableTintList(
            viewBinding.fragmentOnboardingVideoSetHomeStepSetHome,
            ColorStateList.valueOf(
                viewBinding.fragmentOnboardingVideoSetHomeStepSetHome.getColorByCondition(location == null, R.color.colorVideoOnboardingText, R.color.colorBackgroundAccent)
            )
        )
    }
}
