/*
 * Shows the step where the user sets a home location, either inside onboarding or when reopened
 * through open, which passes a false flag. Arguments are read in onCreate. Then onViewCreated
 * draws the home button, shows or hides the top image, wires the clicks and observes the view
 * model's home location. Tapping the home button starts a location search, and each observed
 * location updates the button's icon, tint and text and reveals Done. Skip and Done both end in
 * executeCTA, which finishes onboarding and starts MainActivity or calls handleBackPress,
 * depending on the flag.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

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
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingLocationsConfigurationInjectable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Bundle key for the flag. When the fragment has no arguments at all, wasOpenedFromOnboarding
 * keeps its default of true.
 */
private const val OPENED_FROM_ONBOARDING_KEY = "OpenedFromOnboarding"

class OnboardingLocationsConfigurationStepFragment:
        CyraNexFragment(),
        IScrollableStepFragment,
        IOnboardingLocationsConfigurationInjectable {

    companion object {
        /**
         * Opens the step outside onboarding, sliding up from the bottom. The false flag makes the
         * top image visible and makes the CTA call handleBackPress instead of starting
         * MainActivity.
         */
        fun open(hostFragment: Fragment) {
            val args = bundleOf(
                    OPENED_FROM_ONBOARDING_KEY to false
            )

            NavHostFragment.findNavController(hostFragment).navigate(R.id.OnboardingLocationsConfigurationStepFragment, args, NavigationUtils.slideFromBottomNavOptions)
        }
    }

    private lateinit var viewBinding: FragmentOnboardingLocationsConfigurationStepBinding

    //Props
    override var isScrollable = false
        private set

    //View model
    private val viewModel: OnboardingLocationsConfigurationViewModel by viewModel()

    private val onboardingViewModel: OnboardingViewModel by viewModel()

    //Data
    private var didClickDone = false
    private var didClickSkip = false
    private var wasOpenedFromOnboarding = true
    /**
     * Last location handled by the observer. It is compared against new emissions so tracking
     * fires only on a change, and it is used to draw the icon in onViewCreated.
     */
    private var homeLocation: Location? = null
    /**
     * The simple class name, passed as the requestor id to SearchFragment.searchForLocation.
     */
    private val requestorId = javaClass.simpleName

    //region Data

    private fun executeCTA() {
        if (wasOpenedFromOnboarding)
            startMainActivityFlow()
        else
            handleBackPress()
    }

    private fun extractArguments() {
        arguments?.let {
            // If arguments exist but lack the key, getBoolean returns false.
            wasOpenedFromOnboarding = it.getBoolean(OPENED_FROM_ONBOARDING_KEY)
        }
    }

    //endregion

    //region Views general configuration

    private fun setHomeDrawable(location: Location?) {
        val button = viewBinding.onboardingLocationsConfigurationStepFragmentSetHome

        // Hollow pin with the secondary tint when no home is set. Check circle with the accent
        // tint once one exists.
        val drawable =
                ResourcesCompat.getDrawable(
                    button.resources,
                    if (location == null) {
                        R.drawable.ic_location_hollow
                    } else {
                        R.drawable.ic_check_circle
                    },
                    null
                )

        // Uses the relative end slot, so the icon follows layout direction.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )

        TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(
            button.getColorByCondition(
                location == null,
                R.color.colorTextSecondary,
                R.color.colorBackgroundAccent
            )
        ))
    }

    //endregion

    //region Views logic configuration

    private fun setupListeners() {
        //Skip
        viewBinding.onboardingLocationsConfigurationStepFragmentSkipButton.setOnClickListener {
            if (!didClickSkip) {
                didClickSkip = true

                // Skip clears any home location already chosen before continuing.
                viewModel.removeHomeLocation()

                Tracked.Onboarding.Events.SaveLocationSkipped().track()
                executeCTA()
            }
        }

        //Done
        viewBinding.onboardingLocationsConfigurationStepFragmentDoneButton.setOnClickListener {
            if (!didClickDone) {
                didClickDone = true

                Tracked.Onboarding.Events.SaveLocationCTAClicked().track()

                executeCTA()
            }
        }

        //Home
        viewBinding.onboardingLocationsConfigurationStepFragmentSetHome.setOnClickListener {
            Tracked.Onboarding.Events.SetHomeClicked().track()
            SearchFragment.searchForLocation(LocationType.Home, this, requestorId, true)
        }
    }

    private fun setupObservers() {
        viewModel.homeLocation.observe(viewLifecycleOwner, { location ->
            setHomeDrawable(location)

            val visibleButton = viewBinding.onboardingLocationsConfigurationStepFragmentDoneButton

            // Done is offered only while a home location exists. Otherwise it is made invisible
            // rather than removed.
            visibleButton.showOrInvisibleByCondition(location != null)

            // On null the button keeps whatever text it had.
            if (location == null)
                return@observe
            else
                viewBinding.onboardingLocationsConfigurationStepFragmentSetHome.text = location.name

            //Track the location type only when the home location changes
            if (location != homeLocation) {
                homeLocation = location

                Tracked.onboardingSetLocationType(Tracked.Onboarding.Events.SetLocation(), "home").track()
            }
        })
    }

    private fun setupTopImage() {
        val topImage =
                viewBinding.onboardingLocationsConfigurationStepFragmentTopImage

        // The top image is shown only when the step was opened outside onboarding.
        topImage.showOrHideByCondition(!wasOpenedFromOnboarding)
    }

    //endregion

    //region Start activity flow

    private fun startMainActivityFlow() {
        // MainActivity starts only after onboardingFlowFinished returns within the coroutine. Then
        // the hosting activity is finished so onboarding leaves the back stack.
        lifecycleScope.launch {
            onboardingViewModel.onboardingFlowFinished(activity)

            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        extractArguments()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // This assigns the lateinit binding, so every viewBinding access must come after
        // onCreateView.
        viewBinding = FragmentOnboardingLocationsConfigurationStepBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        Tracked.Onboarding.Screens.SaveLocation().track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This draws the icon from the cached location before the observer's first emission
        // arrives.
        setHomeDrawable(homeLocation)
        setupTopImage()

        setupListeners()
        setupObservers()
    }

    //endregion
}
