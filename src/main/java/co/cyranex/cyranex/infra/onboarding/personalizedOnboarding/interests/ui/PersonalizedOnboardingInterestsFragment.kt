/*
 * Drives the interests step of a personalized onboarding flow that lives inside a container
 * screen. On creation it seeds the list view model with the step view model's initial items. Once
 * the view exists, it collects the list model's item and selection flows: items are rendered into
 * the list view, and selections push a can-advance flag into the shared container view model. When
 * the container runs this step's action, the current selection is copied into the shared interest
 * ids, and then an analytics event is sent carrying every step's selections.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.interests.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingInterestsBinding
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingNavFragment
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.getPersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.interests.di.IPersonalizedOnboardingInterestsInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.OnboardingListCheckState
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.pobActivities
import co.cyranex.cyranex.services.analytics.Tracked.pobAlerts
import co.cyranex.cyranex.services.analytics.Tracked.pobHealth
import co.cyranex.cyranex.services.analytics.Tracked.pobInterests
import co.cyranex.cyranex.services.analytics.Tracked.pobLocations
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PersonalizedOnboardingInterestsFragment : PersonalizedOnboardingNavFragment(), IPersonalizedOnboardingInterestsInjectable {

    /**
     * Only supplies the initial items; all item and selection state lives in listViewModel below.
     */
    private val viewModel : PersonalizedOnboardingInterestsViewModel by viewModel()
    private val listViewModel : PersonalizedOnboardingListViewModel by viewModel()

    /**
     * Resolved lazily from the hosting activity and nullable, so every use is null-safe; when it
     * is null, shared-state writes and reads are silently skipped.
     */
    private val containerSharedViewModel : PersonalizedOnboardingContainerSharedViewModel? by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }

    /**
     * Assigned in onCreateView; setupList and observeListItems read it, so they must run only
     * after inflation or the access throws.
     */
    private lateinit var viewBinding: FragmentPersonalizedOnboardingInterestsBinding

    /**
     * Lazy, so one listener instance is created and reused if the view is recreated.
     */
    private val onListItemClickListener by lazy { createOnListItemClickListener() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so seeding happens with the fragment instance rather than on each view
        // recreation.
        listViewModel.initialize(initialListItems = viewModel.initialListItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentPersonalizedOnboardingInterestsBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is configured before the observers start, so the first emitted items land in a
        // list that already has its layout manager and click listener.
        setupSkipButton()
        setupList()

        observeListItems()
        observeSelectedListItems()
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so returning to this step records the screen again.
        Tracked.POB.Screens.StepInterests().track()
    }

    /**
     * The selection is copied into the shared set before the event is built, so the interest ids
     * sent below come after that update; if the container or its set is null, nothing is stored
     * but the event is still tracked.
     */
    override suspend fun executeAction() {
        containerSharedViewModel?.selectedInterestsOptionIds?.let { selectedInterestsOptionIds ->
            val selectedItems = listViewModel.selectedListItemsFlow.value
            // Replaces rather than appends, so ids deselected since an earlier visit do not
            // linger: a shared set holding [a, b] with the current selection [b, c] becomes [b,
            // c].
            selectedInterestsOptionIds.clearAndAddAll(selectedItems.map { it.option.id })
        }

        Tracked.POB.Events.StepInterestsCTAClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
    }

    override fun onSkipButton() {
        // Skipping does not copy the list selection; the event reports whatever the shared
        // selections already hold.
        Tracked.POB.Events.StepInterestsSkipClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
    }

    override fun reset() {
        clearAllSelections()
    }

    /**
     * Both stores are cleared, so the shared ids and the on-screen checks stay in agreement.
     */
    private fun clearAllSelections() {
        containerSharedViewModel?.selectedInterestsOptionIds?.clear()
        listViewModel.unselectAll()
    }

    private fun observeSelectedListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                listViewModel.selectedListItemsFlow.collect { selectedListItems ->
                    setCanAdvanceWithCurrentStep(selectedListItems.isNotEmpty() || RemoteConfigManager.config.personalizedOnboardingInterestsIsMandatory == false)
                }
            }
            catch(t:Throwable) {
                // Cancellation is expected when the view lifecycle ends, so only other failures
                // are logged.
                if (!t.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning("PersonalizedOnboardingInterestsFragment", "Failed to observe selected list items - $t")
                }
            }
        }
    }

    private fun setCanAdvanceWithCurrentStep(canAdvance: Boolean) {
        containerSharedViewModel?.canAdvanceWithCurrentStep?.value = canAdvance
    }

    private fun observeListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                listViewModel.listItemsFlow.collect { listItems ->
                    viewBinding.personalizedOnboardingInterestsFragmentList.setListItems(listItems)
                }
            }
            catch(t:Throwable) {
                if (!t.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning("PersonalizedOnboardingInterestsFragment", "Failed to observe list items - $t")
                }
            }
        }
    }

    private fun setupSkipButton() {
        containerSharedViewModel?.skipButtonText?.value = getString(R.string.all_skip)
        // Skipping is offered only when remote config does not make this step mandatory.
        containerSharedViewModel?.canSkip?.value = !RemoteConfigManager.config.personalizedOnboardingInterestsIsMandatory
    }

    private fun setupList() {
        viewBinding.personalizedOnboardingInterestsFragmentList.apply {
            layoutManager = (LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            setOnItemClickListener(onListItemClickListener)
        }
    }

    private fun createOnListItemClickListener(): PersonalizedOnboardingListView.IOnItemClickedListener =
        object: PersonalizedOnboardingListView.IOnItemClickedListener {
            override fun onItemClicked(
                optionId: String,
                wasSelectedBeforeClick: Boolean,
                currentCheckState: OnboardingListCheckState
            ) {
                // Selection changes go through the list model only; the selection observer then
                // recomputes whether the step can advance.
                listViewModel.toggleItem(optionId, currentCheckState)
            }
        }
}
