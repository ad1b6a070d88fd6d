/*
 * Shows the onboarding step where the user picks activities, with a video whose texture view and
 * raw resource are given to the base class. The list is filled from the view model, then filtered
 * in onResume to fit the location the view model holds. Skip, the done button and a missing
 * location all end in startMainActivityFlow, which reports onboarding as finished, starts
 * MainActivity and closes the host activity. The done button and each item click pass the
 * adapter's current models and the stored location to the view model.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoActivitiesStepBinding
import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesFragment
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingActivitiesInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivitiesAdapter
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivitiesViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.observeOnce
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoActivitiesStepFragment : OnboardingVideoStepFragment(),
    IOnboardingActivitiesInjectable {
    private val viewModel: OnboardingActivitiesViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /**
     * Properties are set up from top to bottom, so the listener has to be declared above the
     * adapter that takes it.
     */
    private val listener = createAdapterListener()
    private val onboardingActivitiesAdapter = OnboardingActivitiesAdapter(listener)
    override val rawResourceId: Int = R.raw.onboarding_active
    private lateinit var viewBinding: FragmentOnboardingVideoActivitiesStepBinding
    /**
     * Stays null until onResume finds a location. Once it is set, later resumes skip the adapter
     * filtering.
     */
    private var locationToRegisterActivitiesFor: Location? = null

    override val textureView: TextureView
        get() = viewBinding.fragmentOnboardingVideoActivitiesStepTexture

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding =
            FragmentOnboardingVideoActivitiesStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSkipButton()
        setupDoneButton()
        setupList()
        observeActivityAndStateMetaDatas()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after coming back from AddActivitiesFragment. The
        // guard inside means only the first location found is stored and used to filter.
        setLocationToRegisterActivitiesForIfNeeded()
    }

    private fun setupSkipButton() {
        viewBinding.fragmentOnboardingVideoActivitiesStepSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.ActivitiesSkipped().track()
            startMainActivityFlow()
        }
    }

    private fun setupDoneButton() {
        viewBinding.fragmentOnboardingVideoActivitiesStepButton.setOnClickListener {
            Tracked.Onboarding.Events.ActivitiesCTAClicked().track()
            // Registration is sent before navigation starts, so the view model gets the selection
            // while this fragment is still showing.
            viewModel.registerActivitiesForLocation(
                onboardingActivitiesAdapter.currentActivityItemUIModels,
                locationToRegisterActivitiesFor
            )
            startMainActivityFlow()
        }
    }

    private fun setupList() {
        viewBinding.fragmentOnboardingVideoActivitiesStepList.apply {
            setHasFixedSize(true)
            adapter = onboardingActivitiesAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun observeActivityAndStateMetaDatas() {
        viewModel.activityItemUIModels.observeOnce(viewLifecycleOwner) { activityItemUIModels ->
            onboardingActivitiesAdapter.setActivityItemUIModels(activityItemUIModels)
        }
    }

    // Without a location there is nothing to register activities for, so the flow ends here.
    private fun setLocationToRegisterActivitiesForIfNeeded() {
        if (locationToRegisterActivitiesFor != null) return
        // The also block returns the non-null location, so the elvis branch runs only when the
        // view model has no location.
        viewModel.locationToRegisterActivitiesFor?.also { locationToRegisterActivitiesFor ->
            this.locationToRegisterActivitiesFor = locationToRegisterActivitiesFor
            onboardingActivitiesAdapter.filterSupportedActivitiesBasedOn(
                locationToRegisterActivitiesFor
            )
        } ?: startMainActivityFlow()
    }

    private fun startMainActivityFlow() {
        // Inside the coroutine the calls run in order, so onboardingFlowFinished runs before
        // MainActivity starts. The work is cancelled if the fragment's lifecycle is destroyed
        // first.
        lifecycleScope.launch {
            onboardingViewModel.onboardingFlowFinished(activity)
            startActivity(Intent(context, MainActivity::class.java))
            // If the fragment is already detached, activity is null and the finish call is
            // skipped.
            activity?.finish()
        }
    }

    private fun createAdapterListener() = object : OnboardingActivitiesAdapter.IOnboardingActivitiesListener {
        override fun onItemClicked(activityId: String) {
            // Each click sends the full current model list, not just the clicked id. The location
            // may still be null if onResume has not stored one yet.
            viewModel.registerActivitiesForLocation(
                onboardingActivitiesAdapter.currentActivityItemUIModels,
                locationToRegisterActivitiesFor
            )
        }

        override fun onMoreClicked() {
            // Reads the location straight from the view model instead of the cached field, so it
            // works even before onResume has stored it.
            AddActivitiesFragment.open(this@OnboardingVideoActivitiesStepFragment, viewModel.locationToRegisterActivitiesFor)
        }
    }
}
