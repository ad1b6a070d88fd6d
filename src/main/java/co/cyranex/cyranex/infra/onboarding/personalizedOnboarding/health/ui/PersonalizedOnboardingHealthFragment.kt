/*
 * Runs the health step of the personalized onboarding flow. onCreate seeds the list view model
 * with the health view model's initial items. onViewCreated sets up the skip button on the
 * activity-level container view model, wires the list, and starts two collectors: one renders list
 * items, the other drives the header and whether the step can advance. executeAction copies the
 * selected option ids into the container and tracks the CTA event, onSkipButton only tracks, and
 * reset clears both the container ids and the list selection.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingHealthBinding
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingNavFragment
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.getPersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.di.IPersonalizedOnboardingHealthInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.domain.PersonalizedOnboardingHealthOptions
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.OnboardingListCheckState
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.pobActivities
import co.cyranex.cyranex.services.analytics.Tracked.pobAlerts
import co.cyranex.cyranex.services.analytics.Tracked.pobHealth
import co.cyranex.cyranex.services.analytics.Tracked.pobInterests
import co.cyranex.cyranex.services.analytics.Tracked.pobLocations
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PersonalizedOnboardingHealthFragment : PersonalizedOnboardingNavFragment(),
    IPersonalizedOnboardingHealthInjectable {

    /**
     * Assigned in onCreateView; the collectors and the header update read it, so they must only
     * run after the view is inflated.
     */
    private lateinit var viewBinding: FragmentPersonalizedOnboardingHealthBinding
    private val viewModel: PersonalizedOnboardingHealthViewModel by viewModel()
    private val listViewModel: PersonalizedOnboardingListViewModel by viewModel()

    /**
     * Resolved lazily from the hosting activity and can be null, so every use is null-safe and a
     * missing container turns those writes and analytics values into no-ops or nulls.
     */
    private val containerSharedViewModel by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }

    /**
     * Created once per fragment and reused when the view is recreated; it only forwards clicks to
     * listViewModel.
     */
    private val onListItemClickListener by lazy { createOnListItemClickListener() }

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView, so it runs once per fragment instance instead
        // of on every view recreation.
        listViewModel.initialize(viewModel.initialListItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPersonalizedOnboardingHealthBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the container's skip label and canSkip flag are set before list state
        // starts changing the advance flag.
        setupSkipButton()
        setupList()
        observeListItems()
        observeSelectedListItems()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this step records the screen again.
        Tracked.POB.Screens.StepHealth()
            .track()
    }

    // endregion

    override suspend fun executeAction() {
        // clearAndAddAll replaces the previous ids, so calling this twice leaves no duplicates; it
        // runs before tracking so the pobHealth value includes this step's selection.
        containerSharedViewModel?.selectedHealthOptionIds?.clearAndAddAll(
            listViewModel.selectedListItemsFlow.value.map { it.option.id }
        )
        Tracked.POB.Events.StepHealthCTAClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
    }

    override fun onSkipButton() {
        // No selections are written here, so pobHealth reports whatever health ids the container
        // already held.
        Tracked.POB.Events.StepHealthSkipClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
    }

    // region Actions

    override fun reset() {
        clearAllSelections()
    }

    // endregion

    // region Private Methods

    private fun clearAllSelections() {
        // Clears the stored ids and the on-screen selection, so the container and the list stay in
        // step.
        containerSharedViewModel?.selectedHealthOptionIds?.clear()
        listViewModel.unselectAll()
    }

    private fun observeSelectedListItems() {
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with the next onViewCreated.
        viewLifecycleScope.launchAndForget {
            try {
                listViewModel.selectedListItemsFlow.collect {
                    applyHealthHeaderSelection(it)
                    // Advancing needs at least one selected item: an empty list sets the flag to
                    // false, one or more items set it to true.
                    setCanAdvanceWithCurrentStep(it.isNotEmpty())
                }
            } catch (e: Throwable) {
                // Cancellation is the normal end of the view lifecycle
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(
                        "PersonalizedOnboardingHealthFragment",
                        "Failed to observe selected list items - $e"
                    )
                }
            }
        }
    }

    private fun setCanAdvanceWithCurrentStep(canAdvance: Boolean) {
        containerSharedViewModel?.canAdvanceWithCurrentStep?.value = canAdvance
    }

    // Shows each header option only when its list item is selected
    private fun applyHealthHeaderSelection(selectedItems: List<PersonalizedOnboardingListItem>) {
        // Every enum value is visited, so options missing from the selection are switched off as
        // well as matching ones switched on.
        val headerView = viewBinding.personalizedOnboardingHealthFragmentHealthHeaderView
        for (option in PersonalizedOnboardingHealthOptions.values()) {
            // An item counts only if its id equals the option's apiName and isSelected is true.
            // For example, if only the Pollen item is selected, showPollen becomes true while
            // showAirQuality and showUV become false.
            val isOptionSelected = selectedItems.any { it.option.id == option.apiName && it.isSelected }
            // This when has no else branch, so a new enum value needs its own branch here.
            when (option) {
                PersonalizedOnboardingHealthOptions.AirQuality -> headerView.showAirQuality = isOptionSelected
                PersonalizedOnboardingHealthOptions.Pollen -> headerView.showPollen = isOptionSelected
                PersonalizedOnboardingHealthOptions.UV -> headerView.showUV = isOptionSelected
            }
        }
    }

    private fun observeListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                listViewModel.listItemsFlow.collect {
                    // Each emission hands the whole current list to the view.
                    viewBinding.personalizedOnboardingHealthFragmentList.setListItems(it)
                }
            } catch (e: Throwable) {
                // Cancellation is the normal end of the view lifecycle
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(
                        "PersonalizedOnboardingHealthFragment",
                        "Failed to observe list items - $e"
                    )
                }
            }
        }
    }

    private fun setupSkipButton() {
        containerSharedViewModel?.let {
            // Reapplied on every view creation, so the container shows this step's skip label and
            // allows skipping whenever the step is displayed.
            it.skipButtonText.value = getString(R.string.all_skip)
            it.canSkip.value = true
        }
    }

    private fun setupList() {
        viewBinding.personalizedOnboardingHealthFragmentList.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The same lazily created listener is set on each newly inflated list.
            setOnItemClickListener(onListItemClickListener)
        }
    }

    // endregion

    // region Private Methods - Creates

    private fun createOnListItemClickListener() =
        object : PersonalizedOnboardingListView.IOnItemClickedListener {
            override fun onItemClicked(
                optionId: String,
                wasSelectedBeforeClick: Boolean,
                currentCheckState: OnboardingListCheckState
            ) {
                // The toggle is based on the check state the list view reports at click time.
                listViewModel.toggleItem(optionId, currentCheckState)
            }
        }

    // endregion
}
