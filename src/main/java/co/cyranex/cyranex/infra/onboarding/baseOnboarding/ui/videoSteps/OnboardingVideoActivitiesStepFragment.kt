/*
 * Runs the onboarding step where the user picks activities for a location, supplying the raw video
 * resource and texture view that the base video step plays. Once the view is created it wires the
 * skip and done buttons, sets up a horizontal list, and passes the view model's activity models to
 * the adapter. On resume it takes the location from the view model and filters the adapter by it,
 * or ends onboarding when there is none. The skip button, the done button and a missing location
 * all end in startMainActivityFlow, which closes onboarding and opens MainActivity.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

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
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingActivitiesInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingActivitiesAdapter
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingActivitiesViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.observeOnce
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoActivitiesStepFragment : OnboardingVideoStepFragment(), IOnboardingActivitiesInjectable {

    //region Injected fields
    private val viewModel: OnboardingActivitiesViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()
    //endregion

    //region Private fields
    private val listener: OnboardingActivitiesAdapter.IOnboardingActivitiesListener = createAdapterListener()
    private val onboardingActivitiesAdapter: OnboardingActivitiesAdapter = OnboardingActivitiesAdapter(listener)
    /**
     * Stays null until a resume finds a location, and is never replaced afterwards, so later
     * resumes do not filter the list again.
     */
    private var locationToRegisterActivitiesFor: Location? = null
    //endregion

    //region Views
    private lateinit var viewBinding : FragmentOnboardingVideoActivitiesStepBinding
    //endregion

    //region OnboardingVideoStepFragment implementation

    override val rawResourceId: Int = R.raw.onboarding_active

    /**
     * Reads the binding, so it is only valid after onCreateView has assigned it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    override val textureView: TextureView
        get() = viewBinding.fragmentOnboardingVideoActivitiesStepTexture

    //endregion

    //region Fragment methods
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentOnboardingVideoActivitiesStepBinding.inflate(inflater, container, false)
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
        // Runs on every resume, but the null check at the start of the method means only the first
        // resume that finds a location applies the filter.
        setLocationToRegisterActivitiesForIfNeeded()
    }

    //endregion

    //region Private methods

    private fun setLocationToRegisterActivitiesForIfNeeded() {
        if (locationToRegisterActivitiesFor != null)
            return
        val location = viewModel.locationToRegisterActivitiesFor
        // Without a location there is nothing to register activities for, so onboarding ends
        // straight away.
        if (location != null) {
            locationToRegisterActivitiesFor = location
            onboardingActivitiesAdapter.filterSupportedActivitiesBasedOn(location)
        }
        else
            startMainActivityFlow()
    }

    private fun observeActivityAndStateMetaDatas() {
        viewModel.activityItemUIModels.observeOnce(viewLifecycleOwner){
            onboardingActivitiesAdapter.setActivityItemUIModels(it)
        }
    }
    
    private fun setupList() {
        val list : RecyclerView = viewBinding.fragmentOnboardingVideoActivitiesStepList
        // Tells the RecyclerView that changes to its items do not change its own size.
        list.setHasFixedSize(true)
        list.adapter = onboardingActivitiesAdapter
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }
    
    private fun setupDoneButton() {
        viewBinding.fragmentOnboardingVideoActivitiesStepButton.setOnClickListener {
            Tracked.Onboarding.Events.ActivitiesCTAClicked().track()
            // Saves the adapter's current models for the stored location before leaving
            // onboarding.
            viewModel.registerActivitiesForLocation(onboardingActivitiesAdapter.currentActivityItemUIModels, locationToRegisterActivitiesFor)
            startMainActivityFlow()
        }
    }

    private fun setupSkipButton() {
        viewBinding.fragmentOnboardingVideoActivitiesStepSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.ActivitiesSkipped().track()
            startMainActivityFlow()
        }
    }

    private fun startMainActivityFlow() {
        // Uses the fragment's lifecycleScope, so the work is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            // Marks onboarding as finished before MainActivity starts.
            onboardingViewModel.onboardingFlowFinished(activity)
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
            // Finishing the hosting activity removes onboarding from the back stack.
            activity?.finish()
        }
    }

    private fun createAdapterListener(): OnboardingActivitiesAdapter.IOnboardingActivitiesListener {
        return object : OnboardingActivitiesAdapter.IOnboardingActivitiesListener {
            override fun onItemClicked(activityId: String) {
                // Saves the whole current model list on each tap, not only the clicked id.
                viewModel.registerActivitiesForLocation(onboardingActivitiesAdapter.currentActivityItemUIModels, locationToRegisterActivitiesFor)
            }

            override fun onMoreClicked() {
                // Passes the view model's location, not the stored field, so it works even before
                // onResume has set the field.
                AddActivitiesFragment.open(this@OnboardingVideoActivitiesStepFragment, viewModel.locationToRegisterActivitiesFor)
            }
        }
    }

    //endregion
}
