/*
 * Runs the activities step of personalized onboarding: it loads a list of selectable options,
 * shows them in a two-column grid, and passes the user's choices to the container that hosts every
 * step. The initial list load starts in onCreate on the fragment's lifecycle scope, and each
 * view-scoped observer joins that job before collecting, so no flow is read before the list is
 * initialized. A click toggles an item in the list view model, whose flows refresh the grid and
 * the header's selected-count text and pass the selection to the step's view model. That view
 * model's change flow in turn sets the header animation and the container's advance flag. The
 * container calls executeAction, onSkipButton and reset: the first copies the selected option ids
 * into the container and tracks an event, the second only tracks, and the third clears every
 * selection.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingActivitiesBinding
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.di.IPersonalizedOnboardingActivitiesInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.getPersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingNavFragment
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PersonalizedOnboardingActivitiesFragment :
    PersonalizedOnboardingNavFragment(),
    IPersonalizedOnboardingActivitiesInjectable {
    /**
     * Assigned in onCreate, which runs before onViewCreated, so the observers can always join it.
     * Because the job lives on the fragment's lifecycle scope, a recreated view finds it already
     * complete and its observers start collecting at once.
     */
    private lateinit var initializeListJob: Job
    /**
     * Assigned in onCreateView. The setup methods and the nested collectors all read it, so they
     * may only run after the view has been inflated.
     */
    private lateinit var viewBinding: FragmentPersonalizedOnboardingActivitiesBinding
    private val viewModel: PersonalizedOnboardingActivitiesViewModel by viewModel()
    private val listViewModel: PersonalizedOnboardingListViewModel by viewModel()
    /**
     * Lazy caches its first result, including null. While it is null, every safe call below skips
     * its container update, and each analytics argument becomes null.
     */
    private val containerSharedViewModel: PersonalizedOnboardingContainerSharedViewModel? by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }
    /**
     * Built once per fragment and reused by each view the fragment creates.
     */
    private val onListItemClickListener: PersonalizedOnboardingListView.IOnItemClickedListener by lazy {
        createOnListItemClickListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list loads once per fragment instance, not once per view, because the view lifecycle
        // scope is not used here.
        initializeListJob = initializeList(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentPersonalizedOnboardingActivitiesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved header state is applied first, so a recreated view shows the previous header
        // before the flows emit again.
        setupHeaderState()
        setupSkipButton()
        setupList()
        observeListItems()
        observeSelectedListItems()
        observeSelectedListItemsCount()
    }

    override fun onResume() {
        super.onResume()
        Tracked.POB.Screens.StepActivities().track()
    }

    override suspend fun executeAction() {
        // Replaces the container's stored activity ids with the ids of the currently selected
        // items. For example, if the options with ids "a" and "b" are selected, the stored list
        // becomes [a, b]. The ids are stored before the event below is built.
        containerSharedViewModel?.selectedActivitiesOptionsIds?.clearAndAddAll(
            listViewModel.selectedListItemsFlow.value.map { selectedItem ->
                selectedItem.option.id
            },
        )

        // The CTA event carries the analytics selections of all five onboarding steps, read from
        // the container.
        Tracked.POB.Events.StepActivitiesCTAClicked().pobInterests(
            containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics,
        ).pobHealth(
            containerSharedViewModel?.selectedHealthOptionIdsForAnalytics,
        ).pobActivities(
            containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics,
        ).pobAlerts(
            containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics,
        ).pobLocations(
            containerSharedViewModel?.selectedLocationsIdsForAnalytics,
        ).track()
    }

    override fun onSkipButton() {
        // Skipping stores no ids from this step, so the container's activity ids keep whatever
        // they already held.
        Tracked.POB.Events.StepActivitiesSkipClicked().pobInterests(
            containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics,
        ).pobHealth(
            containerSharedViewModel?.selectedHealthOptionIdsForAnalytics,
        ).pobActivities(
            containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics,
        ).pobAlerts(
            containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics,
        ).pobLocations(
            containerSharedViewModel?.selectedLocationsIdsForAnalytics,
        ).track()
    }

    override fun reset() {
        // Clears the container's stored ids and also the list view model's selection, so the grid
        // and the container stay in agreement.
        clearAllSelections()
    }

    private fun setupHeaderState() {
        // When no header state has been saved yet, the header keeps the state it was inflated
        // with.
        val activitiesHeaderState = viewModel.activitiesHeaderState ?: return
        viewBinding.personalizedOnboardingHealthFragmentActivitiesHeaderView.trySetState(
            activitiesHeaderState.isEnabled,
            activitiesHeaderState.lottieResId,
        )
    }

    private fun clearAllSelections() {
        containerSharedViewModel?.selectedActivitiesOptionsIds?.clear()
        listViewModel.unselectAll()
    }

    /**
     * Returns the launched Job. A cancellation ends it quietly, and any other failure is logged.
     * In both cases the job completes, so the waiting observers continue with whatever the list
     * view model holds.
     */
    private fun initializeList(scope: CoroutineScope) =
        scope.launchAndForget {
            try {
                listViewModel.initialize(viewModel.getInitialList())
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                } else {
                    LoggerFactory.get.warning("PersonalizedOnboardingActivitiesFragment", "Failed to initialize list - $throwable")
                }
            }
        }

    private fun setupSkipButton() {
        // Skipping is always offered on this step, and the button uses the shared "skip" label.
        containerSharedViewModel?.skipButtonText?.value = getString(R.string.all_skip)
        containerSharedViewModel?.canSkip?.value = true
    }

    private fun setupList() {
        viewBinding.personalizedOnboardingActivitiesFragmentList.run {
            // A two-column vertical grid, not reversed.
            layoutManager =
                GridLayoutManager(
                    context,
                    2,
                    GridLayoutManager.VERTICAL,
                    false,
                )
            setOnItemClickListener(onListItemClickListener)
        }
    }

    // The observers below wait for the initial list to be loaded before collecting.
    private fun observeListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                // join only waits; it does not rethrow the init job's failure. It throws only when
                // this view-scoped coroutine is itself cancelled.
                initializeListJob.join()
                // collect suspends until the view lifecycle scope is cancelled. Destroying the
                // view therefore ends here as a cancellation, which returns without logging.
                listViewModel.listItemsFlow.collect(
                    ListItemsCollector(
                        this@PersonalizedOnboardingActivitiesFragment,
                    ),
                )
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                } else {
                    LoggerFactory.get.warning("PersonalizedOnboardingActivitiesFragment", "Failed to observe list items - $throwable")
                }
            }
        }
    }

    private fun observeSelectedListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                initializeListJob.join()
                // Every emission of the selected items reaches SelectedListItemsCollector.
                listViewModel.selectedListItemsFlow.collect(
                    SelectedListItemsCollector(
                        this@PersonalizedOnboardingActivitiesFragment,
                    ),
                )
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                } else {
                    LoggerFactory.get.warning(
                        "PersonalizedOnboardingActivitiesFragment",
                        "Failed to observe selected list items - $throwable",
                    )
                }
            }
        }
    }

    private fun observeSelectedListItemsCount() {
        viewLifecycleScope.launchAndForget {
            try {
                initializeListJob.join()
                // The change status drives the header animation and the container's advance flag
                // through SelectedItemsChangeCollector.
                viewModel.selectedItemsChangeFlow.collect(
                    SelectedItemsChangeCollector(
                        this@PersonalizedOnboardingActivitiesFragment,
                    ),
                )
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                } else {
                    LoggerFactory.get.warning(
                        "PersonalizedOnboardingActivitiesFragment",
                        "Failed to observe selected list items count - $throwable",
                    )
                }
            }
        }
    }

    private fun setCanAdvanceWithCurrentStep(canAdvance: Boolean) {
        // The container uses this flag to decide whether the current step may advance.
        containerSharedViewModel?.canAdvanceWithCurrentStep?.value = canAdvance
    }

    private fun createOnListItemClickListener() =
        object : PersonalizedOnboardingListView.IOnItemClickedListener {
            override fun onItemClicked(
                optionId: String,
                wasSelectedBeforeClick: Boolean,
                currentCheckState: OnboardingListCheckState,
            ) {
                // The toggle is decided from the check state the list view reports, keyed by
                // option id.
                listViewModel.toggleItem(optionId, currentCheckState)
            }
        }

    /**
     * Each collector holds the fragment, which lets it reach the fragment's private binding and
     * view models. Each emission replaces the whole grid content.
     */
    internal class ListItemsCollector(private val fragment: PersonalizedOnboardingActivitiesFragment) :
        FlowCollector<List<PersonalizedOnboardingListItem>> {
        override suspend fun emit(value: List<PersonalizedOnboardingListItem>) {
            fragment.viewBinding.personalizedOnboardingActivitiesFragmentList.setListItems(value)
        }
    }

    internal class SelectedItemsChangeCollector(private val fragment: PersonalizedOnboardingActivitiesFragment) :
        FlowCollector<SelectedListChangeStatus> {
        /**
         * The count description is also set from the selected list's size in
         * SelectedListItemsCollector. Here it comes from the status's itemsCount.
         */
        override suspend fun emit(value: SelectedListChangeStatus) {
            fragment.viewBinding.personalizedOnboardingHealthFragmentActivitiesHeaderView.apply {
                setSelectedCountDescription(
                    fragment.viewModel.getSelectableCardHeaderSelectedCountDescription(value.itemsCount),
                )
                // The header plays while activities are selected; its state is kept for a
                // recreated view.
                isActivitiesEnabled = value.hasMinimumSelections
                // Saves the enabled flag together with the animation id currently shown.
                // setupHeaderState reads both back in the next onViewCreated.
                fragment.viewModel.activitiesHeaderState = ActivitiesHeaderState(isActivitiesEnabled, currentAnimationId)
            }
            // hasMinimumSelections both turns on the header animation and lets the step advance.
            fragment.setCanAdvanceWithCurrentStep(value.hasMinimumSelections)
        }
    }

    internal class SelectedListItemsCollector(private val fragment: PersonalizedOnboardingActivitiesFragment) :
        FlowCollector<List<PersonalizedOnboardingListItem>> {
        override suspend fun emit(value: List<PersonalizedOnboardingListItem>) {
            // The text is refreshed directly from the list size. For example, three selected items
            // produce the description for 3.
            fragment.viewBinding.personalizedOnboardingHealthFragmentActivitiesHeaderView.setSelectedCountDescription(
                fragment.viewModel.getSelectableCardHeaderSelectedCountDescription(value.size),
            )
            // Hands the selected list to the step's view model.
            fragment.viewModel.updateSelectedListCount(value)
        }
    }
}
