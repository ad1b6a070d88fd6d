/*
 * Runs the onboarding step where the user sets a home location and then leaves the step. The flag
 * read from the arguments in onCreate decides two things: whether the top image is shown, and
 * where the done and skip buttons lead. Tapping the set-home row opens location search. Changes to
 * the home location arrive through the view model's LiveData, which drives the row's icon, its
 * label and the done button. Skip first clears any saved home. Both buttons then call executeCTA,
 * which either finishes onboarding and starts MainActivity or goes back.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingLocationsConfigurationStepBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingLocationsConfigurationInjectable
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingLocationsConfigurationStepFragment : CyraNexFragment(), IScrollableStepFragment, IOnboardingLocationsConfigurationInjectable {

    private val viewModel: OnboardingLocationsConfigurationViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /**
     * Passed as the requestor id to SearchFragment.searchForLocation when the set-home row is
     * tapped.
     */
    private val requestorId = this::class.java.simpleName
    private lateinit var viewBinding: FragmentOnboardingLocationsConfigurationStepBinding
    /**
     * These two flags let each button run its action once per fragment instance; nothing resets
     * them, so repeated taps are ignored.
     */
    private var didClickDone = false
    private var didClickSkip = false
    /**
     * The last home location seen by this fragment. It draws the row icon before the LiveData
     * emits and limits the SetLocation event to real changes.
     */
    private var homeLocation: Location? = null
    /**
     * Stays true when there are no arguments at all; a bundle without the key yields false, as
     * open() does explicitly.
     */
    private var wasOpenedFromOnboarding = true
    private var isScrollable = false

    override fun isScrollable() = isScrollable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the flag is set before onViewCreated calls setupTopImage and before any
        // button runs executeCTA.
        extractArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOnboardingLocationsConfigurationStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the icon from the cached location first, for example after the view is recreated,
        // until the observer delivers a value.
        setHomeDrawable(homeLocation)
        setupTopImage()
        setupListeners()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Onboarding.Screens.SaveLocation().track()
    }

    //Private methods
    private fun setupObservers() {
        viewModel.homeLocation.observe(viewLifecycleOwner) { location ->
            setHomeDrawable(location)
            with(viewBinding) {
                // Invisible rather than gone, so the layout keeps its space while no home is set.
                onboardingLocationsConfigurationStepFragmentDoneButton.showOrInvisibleByCondition(location != null)
            }
            // On null the row keeps its previous text; only the icon and the done button change.
            if (location == null) return@observe
            viewBinding.onboardingLocationsConfigurationStepFragmentSetHome.text = location.name
            // Tracks only when the location differs from the cached one. A re-emission of the same
            // home, as after view recreation, is not tracked again.
            if (location != homeLocation) {
                homeLocation = location
                with(Tracked) {
                    Tracked.Onboarding.Events.SetLocation().onboardingSetLocationType("home").track()
                }
            }
        }
    }

    private fun extractArguments() {
        arguments?.run {
            wasOpenedFromOnboarding = getBoolean("OpenedFromOnboarding")
        }
    }

    private fun setupTopImage() {
        with(viewBinding) {
            // Shown only when the screen was opened through open(), outside the onboarding flow.
            onboardingLocationsConfigurationStepFragmentTopImage.showOrHideByCondition(!wasOpenedFromOnboarding)
        }
    }

    private fun setupListeners() {
        with(viewBinding) {
            with(onboardingLocationsConfigurationStepFragmentSkipButton) {
                setOnClickListener {
                    if (!didClickSkip) {
                        didClickSkip = true
                        // Clears the saved home before leaving; the view model does nothing if no
                        // home is known.
                        viewModel.removeHomeLocation()
                        Tracked.Onboarding.Events.SaveLocationSkipped().track()
                        executeCTA()
                    }
                }
            }
            with(onboardingLocationsConfigurationStepFragmentDoneButton) {
                setOnClickListener {
                    if (!didClickDone) {
                        didClickDone = true
                        Tracked.Onboarding.Events.SaveLocationCTAClicked().track()
                        executeCTA()
                    }
                }
            }
            onboardingLocationsConfigurationStepFragmentSetHome.setOnClickListener {
                Tracked.Onboarding.Events.SetHomeClicked().track()
                SearchFragment.searchForLocation(LocationType.Home, this@OnboardingLocationsConfigurationStepFragment, requestorId, true)
            }
        }
    }

    /**
     * For example, with wasOpenedFromOnboarding true, done finishes onboarding; when opened via
     * open(), the same tap goes back instead.
     */
    private fun executeCTA() {
        if (wasOpenedFromOnboarding) {
            startMainActivityFlow()
        } else {
            handleBackPress()
        }
    }

    private fun startMainActivityFlow() {
        // Runs in lifecycleScope, so MainActivity starts only after onboardingFlowFinished
        // returns. The work is cancelled if the fragment's lifecycle is destroyed first.
        lifecycleScope.launch {
            onboardingViewModel.onboardingFlowFinished(activity)
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }

    /**
     * Shows a hollow pin tinted with the secondary text colour when location is null, otherwise a
     * check circle in the accent colour, at the row's end.
     */
    private fun setHomeDrawable(location: Location?) {
        with(viewBinding.onboardingLocationsConfigurationStepFragmentSetHome) {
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
                this, ColorStateList.valueOf(
                    getColorByCondition(
                        location == null,
                        R.color.colorTextSecondary,
                        R.color.colorBackgroundAccent
                    )
                )
            )
        }
    }

    //Companion
    companion object {
        /**
         * Passes false for the flag, so done and skip go back instead of starting MainActivity,
         * and the top image is shown.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.OnboardingLocationsConfigurationStepFragment,
                bundleOf("OpenedFromOnboarding" to false),
                NavigationUtils.slideFromBottomNavOptions
            )
        }
    }
}
