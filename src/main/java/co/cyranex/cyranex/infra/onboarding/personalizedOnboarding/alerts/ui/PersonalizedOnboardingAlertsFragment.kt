/*
 * Runs the alerts step of the personalized onboarding. On creation it loads the starting list of
 * alert options from the selections held in the shared container view model, and a loading view
 * stays up until that load ends. After the view is created, coroutines wait for that load job and
 * then copy list items, selection state and preview animation events onto the views. The selection
 * state also decides whether the container lets the user advance. When the step's action runs, it
 * stores the selected ids in the container, tracks the CTA event, and then asks for location and
 * then notification permission, suspending on each until its permission listener resumes it.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingAlertsBinding
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.di.IPersonalizedOnboardingAlertsInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingNavFragment
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingStepDescriptor
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.getPersonalizedOnboardingContainerSharedViewModel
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
import co.cyranex.cyranex.utils.extensions.getRawIdentifierByName
import co.cyranex.cyranex.utils.extensions.setTextByCondition
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Hosted by the onboarding container, which calls executeAction, onSkipButton and reset; the
 * fragment reads and writes its per-step state through the shared view model.
 */
class PersonalizedOnboardingAlertsFragment :
        PersonalizedOnboardingNavFragment(),
        IPersonalizedOnboardingAlertsInjectable {

    /**
     * Set to true when [showPostNotificationPermissionRequestIfNeeded] is called
     * so that the notification permission is only requested once
     */
    private var alreadyCheckedForPostNotificationPermission = false

    /**
     * Owns content type, preview animation events and the permission results reported by the
     * listeners below.
     */
    internal val viewModel: PersonalizedOnboardingAlertsViewModel by viewModel()
    /**
     * Holds the list contents and the selected items; the selection is read in executeAction and
     * cleared in reset.
     */
    private val listViewModel: PersonalizedOnboardingListViewModel by viewModel()
    /**
     * Resolved from the host activity on first access and nullable, so every use goes through ?.
     * and the matching work is skipped when the container view model is absent.
     */
    private val containerSharedViewModel: PersonalizedOnboardingContainerSharedViewModel? by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }
    /**
     * Started in onCreate, so it exists before the observers in onViewCreated call join on it.
     * Because initializeList catches its own errors, join returns after a success, a failure or an
     * early return alike.
     */
    private lateinit var initializeListJob: Job
    /**
     * Assigned in onCreateView; any access before the view is inflated throws, since it is
     * lateinit.
     */
    private lateinit var viewBinding: FragmentPersonalizedOnboardingAlertsBinding
    /**
     * Lazy, so the same listener instance is passed to the list view each time the view is
     * rebuilt.
     */
    private val onListItemClickListener by lazy { createOnListItemClickListener() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope follows the fragment rather than its view, so the list loads once per
        // fragment instance and is not reloaded when only the view is destroyed and rebuilt.
        initializeListJob = initializeList(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPersonalizedOnboardingAlertsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Each observe call only launches a view-scoped coroutine and returns at once; values reach
     * the views asynchronously, and three of the four observers first wait for initializeListJob.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitles()
        setupSkipButton()
        setupList()
        observeContentType()
        observeListItems()
        observeSelectedListItems()
        observeLastSelectedItemPreviewAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this step records the screen again.
        Tracked.POB.Screens.StepAlerts()
                .track()
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview animation whenever the fragment leaves the foreground, so it does not
        // run while the step is not shown.
        viewBinding.personalizedOnboardingAlertsFragmentExampleAnimation.cancelAnimation()
    }

    /**
     * clearAndAddAll replaces the container's alert ids with the current selection rather than
     * appending to it. Permissions are requested one after another: the notification check starts
     * only after the location listener has resumed its continuation. This suspend function returns
     * only when both checks are done.
     */
    override suspend fun executeAction() {
        containerSharedViewModel?.selectedAlertsOptionIds?.clearAndAddAll(
                listViewModel.selectedListItemsFlow.value.map { it.option.id }
        )
        Tracked.POB.Events
                .StepAlertsCTAClicked()
                .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
                .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
                .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
                .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
                .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
                .track()

        showLocationPermissionRequestIfNeeded()
        showPostNotificationPermissionRequestIfNeeded()
    }

    /**
     * Only tracks the skip; unlike executeAction it neither copies the list selection into the
     * container nor asks for permissions.
     */
    override fun onSkipButton() {
        Tracked.POB.Events
                .StepAlertsSkipClicked()
                .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
                .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
                .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
                .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
                .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
                .track()
    }

    /**
     * Clears the selection in both places: the ids stored in the container and the checked items
     * in the list view model.
     */
    override fun reset() {
        clearAllSelections()
    }

    /**
     * The flag lives in the container view model, so it is shared by every step fragment using
     * that container. It is set before the request starts, so a second call made while the dialog
     * is open does not ask again. The call suspends until the listener's onPermissionsChecked
     * resumes it.
     */
    private suspend fun showLocationPermissionRequestIfNeeded() {
        // Only ask once per onboarding
        if (containerSharedViewModel?.askedForLocationPermission != true) {
            containerSharedViewModel?.askedForLocationPermission = true

            suspendCoroutine<Unit> { continuation ->
                Dexter.withActivity(activity)
                        .withPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .withListener(createLocationPermissionsListener(continuation))
                        .check()
            }
        }
    }

    /**
     * Unlike the location flag, this flag belongs to the fragment instance, so a new instance of
     * this fragment checks again.
     */
    private suspend fun showPostNotificationPermissionRequestIfNeeded() {
        if (!alreadyCheckedForPostNotificationPermission) {
            alreadyCheckedForPostNotificationPermission = true

            // POST_NOTIFICATIONS is only a runtime permission from Android 13 (TIRAMISU). On older
            // versions, or when it is already granted, no request is made and
            // setAllowNotifications is not called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !isPostNotificationsPermissionGranted()
            ) {
                suspendCoroutine<Unit> { continuation ->
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                            .withListener(createPostNotificationPermissionListener(continuation))
                            .check()
                }
            }
        }
    }

    /**
     * Returns false when the fragment has no context. A detached fragment is therefore treated as
     * not granted.
     */
    private fun isPostNotificationsPermissionGranted(): Boolean =
            with(context) {
                this != null && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }

    private fun clearAllSelections() {
        containerSharedViewModel?.selectedAlertsOptionIds?.clear()
        listViewModel.unselectAll()
    }

    /**
     * Switches to Loading first, and the finally block always switches back to Main: after a
     * successful load, after an early return when there is no container view model, after a
     * failure, and after cancellation. For example, if getInitialList throws, the error is logged
     * and the list is shown. Cancellation is not logged, because it is the normal end when the
     * fragment is destroyed.
     */
    private fun initializeList(scope: CoroutineScope) =
            scope.launchAndForget {
                try {
                    viewModel.contentType.value = PersonalizedOnboardingAlertsContentType.Loading

                    val containerSharedViewModel = containerSharedViewModel ?: return@launchAndForget

                    // Passes in the choices from earlier steps together with the alert ids already
                    // stored in the container, which executeAction fills. The list is built from
                    // the user's current onboarding state, including alerts chosen on an earlier
                    // visit.
                    listViewModel.initialize(
                            viewModel.getInitialList(
                                    containerSharedViewModel.selectedInterestsOptionIds,
                                    containerSharedViewModel.selectedHealthOptionIds,
                                    containerSharedViewModel.selectedActivitiesOptionsIds,
                                    containerSharedViewModel.selectedAlertsOptionIds,
                                    containerSharedViewModel.selectedLocations
                            )
                    )
                } catch (throwable: Throwable) {
                    if (!throwable.isCoroutineCancellationException()) {
                        LoggerFactory.get.warning(TAG, "Failed to initialize list - $throwable")
                    }
                } finally {
                    viewModel.contentType.value = PersonalizedOnboardingAlertsContentType.Main
                }
            }

    /**
     * Runs on every view creation, so the container's skip button text and state are reset each
     * time this step's view appears.
     */
    private fun setupSkipButton() {
        containerSharedViewModel?.apply {
            skipButtonText.value = getString(R.string.all_maybelater)
            canSkip.value = true
        }
    }

    /**
     * Uses a vertical linear layout; item clicks go to the shared lazy listener, which toggles
     * selection in the list view model.
     */
    private fun setupList() {
        viewBinding.personalizedOnboardingAlertsFragmentList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setOnItemClickListener(onListItemClickListener)
        }
    }

    /**
     * Both the title and the subtitle use the same condition, so they always switch between the
     * main and the alternative strings together.
     */
    private fun setupTitles() {
        containerSharedViewModel?.run {
            // Title and subtitle depend on whether alerts was picked as an interest
            val isPobAlertsSelected = selectedInterestsOptionIds
                    .contains(PersonalizedOnboardingStepDescriptor.Alerts.id)

            viewBinding.personalizedOnboardingAlertsFragmentTitle.setTextByCondition(
                    isPobAlertsSelected,
                    R.string.pob_alerts_title,
                    R.string.pob_alerts_alternative_title
            )
            viewBinding.personalizedOnboardingAlertsFragmentSubtitle.setTextByCondition(
                    isPobAlertsSelected,
                    R.string.pob_alerts_subtitle,
                    R.string.pob_alerts_alternative_subtitle
            )
        }
    }

    /**
     * Collection runs in the view lifecycle scope, so it ends when the view is destroyed, before
     * viewBinding would point at a dead view. Cancellation exceptions are swallowed silently; any
     * other failure is only logged.
     */
    private fun observeContentType() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.contentType.collect(ContentTypeCollector(this@PersonalizedOnboardingAlertsFragment))
            } catch (throwable: Throwable) {
                if (!throwable.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed to observe content type - $throwable")
                }
            }
        }
    }

    /**
     * Hides both areas before showing one, so only the area for the current content type is
     * visible after each emission.
     */
    private fun handleContentType(contentType: PersonalizedOnboardingAlertsContentType) {
        hideAllContent()

        when (contentType) {
            PersonalizedOnboardingAlertsContentType.Main -> viewBinding.personalizedOnboardingAlertsFragmentList.show()
            PersonalizedOnboardingAlertsContentType.Loading -> viewBinding.personalizedOnboardingAlertsFragmentLoadingLayout.root.show()
        }
    }

    private fun hideAllContent() {
        viewBinding.run {
            personalizedOnboardingAlertsFragmentList.invisible()
            personalizedOnboardingAlertsFragmentLoadingLayout.root.hide()
        }
    }

    /**
     * Waits for initializeListJob before collecting, so items are not read from the list view
     * model until the initial load has ended.
     */
    private fun observeListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                initializeListJob.join()
                listViewModel.listItemsFlow.collect(ListItemsCollector(this@PersonalizedOnboardingAlertsFragment))
            } catch (throwable: Throwable) {
                if (!throwable.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed to observe list items - $throwable")
                }
            }
        }
    }

    /**
     * Also waits for the initial load, so the advance state is first set from the loaded selection
     * rather than from an empty one.
     */
    private fun observeSelectedListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                initializeListJob.join()
                listViewModel.selectedListItemsFlow.collect(
                        SelectedListItemsCollector(this@PersonalizedOnboardingAlertsFragment)
                )
            } catch (throwable: Throwable) {
                if (!throwable.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(
                            TAG, "Failed to observe selected list items - $throwable"
                    )
                }
            }
        }
    }

    /**
     * Animation events are collected only after the load, so a preview is played only for events
     * that follow list initialization.
     */
    private fun observeLastSelectedItemPreviewAnimation() {
        viewLifecycleScope.launchAndForget {
            try {
                initializeListJob.join()
                viewModel.animateItemPreviewEventBus.collect(
                        AnimateItemPreviewCollector(this@PersonalizedOnboardingAlertsFragment)
                )
            } catch (throwable: Throwable) {
                if (!throwable.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(
                            TAG, "Failed to animate selected list item preview - $throwable"
                    )
                }
            }
        }
    }

    /**
     * The event carries a raw resource name, which is resolved against the context. Without a
     * context the method returns and nothing plays; otherwise the new animation replaces the
     * current one and starts from the beginning.
     */
    private fun animateItemPreview(animatedName: String) {
        val resId = context?.getRawIdentifierByName(animatedName) ?: return
        viewBinding.personalizedOnboardingAlertsFragmentExampleAnimation.apply {
            setAnimation(resId)
            playAnimation()
        }
    }

    /**
     * Writes into the container's shared state. When there is no container view model, the call
     * has no effect.
     */
    private fun setCanAdvanceWithCurrentStep(canAdvance: Boolean) {
        containerSharedViewModel?.canAdvanceWithCurrentStep?.value = canAdvance
    }

    /**
     * Ignores wasSelectedBeforeClick and passes the current check state to toggleItem, so the list
     * view model decides the new state.
     */
    private fun createOnListItemClickListener() =
            object : PersonalizedOnboardingListView.IOnItemClickedListener {
                override fun onItemClicked(
                    optionId: String,
                    wasSelectedBeforeClick: Boolean,
                    currentCheckState: OnboardingListCheckState
                ) {
                    listViewModel.toggleItem(optionId, currentCheckState)
                }
            }

    /**
     * Both branches refresh the stored permission status and resume the continuation, so
     * executeAction goes on whatever the user answers. The rationale callback continues the
     * request at once, with no explanation shown.
     */
    private fun createLocationPermissionsListener(continuation: Continuation<Unit>) =
            object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissionRequests: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // A single grant is enough. For example, coarse granted and fine denied gives
                    // one granted response, so LocationAllow is tracked.
                    if (report.grantedPermissionResponses.isNotEmpty()) {
                        Tracked.System.Events
                                .LocationAllow()
                                .track()
                        updateUserLocationPermissionStatus()
                        continuation.resume(Unit)
                    } else {
                        Tracked.System.Events
                                .LocationDeny()
                                .track()
                        updateUserLocationPermissionStatus()
                        continuation.resume(Unit)
                    }
                }
            }

    /**
     * Stores the user's answer in the view model and resumes the continuation in either case, so
     * executeAction finishes after a denial too.
     */
    private fun createPostNotificationPermissionListener(continuation: Continuation<Unit>) =
            object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    viewModel.setAllowNotifications(false)
                    continuation.resume(Unit)
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    viewModel.setAllowNotifications(true)
                    continuation.resume(Unit)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest?,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }

    /**
     * Passes the context to the view model so it can read the current permission state. Without a
     * context, no update is made.
     */
    private fun updateUserLocationPermissionStatus() {
        context?.let { viewModel.setLocationPermissionStatus(it) }
    }

    /**
     * Collector for [PersonalizedOnboardingAlertsViewModel.contentType]
     */
    private class ContentTypeCollector(
            private val fragment: PersonalizedOnboardingAlertsFragment
    ) : FlowCollector<PersonalizedOnboardingAlertsContentType> {

        /**
         * Every content type value leads to a full hide-then-show pass in handleContentType.
         */
        override suspend fun emit(value: PersonalizedOnboardingAlertsContentType) {
            fragment.handleContentType(value)
        }
    }

    /**
     * Collector for [PersonalizedOnboardingListViewModel.listItemsFlow]
     */
    private class ListItemsCollector(
            private val fragment: PersonalizedOnboardingAlertsFragment
    ) : FlowCollector<List<PersonalizedOnboardingListItem>> {

        /**
         * Each emitted list fully replaces the items shown by the list view.
         */
        override suspend fun emit(value: List<PersonalizedOnboardingListItem>) {
            fragment.viewBinding.personalizedOnboardingAlertsFragmentList.setListItems(value)
        }
    }

    /**
     * Collector for [PersonalizedOnboardingListViewModel.selectedListItemsFlow]
     */
    private class SelectedListItemsCollector(
            private val fragment: PersonalizedOnboardingAlertsFragment
    ) : FlowCollector<List<PersonalizedOnboardingListItem>> {

        /**
         * The user may advance only while at least one item is selected. For example, an empty
         * list gives false, and then one selected item gives true.
         */
        override suspend fun emit(value: List<PersonalizedOnboardingListItem>) {
            val hasSelection = value.isNotEmpty()
            fragment.setCanAdvanceWithCurrentStep(hasSelection)
        }
    }

    /**
     * Collector for [PersonalizedOnboardingAlertsViewModel.animateItemPreviewEventBus]
     */
    private class AnimateItemPreviewCollector(
            private val fragment: PersonalizedOnboardingAlertsFragment
    ) : FlowCollector<String> {

        /**
         * The emitted string is a raw resource name, which animateItemPreview resolves.
         */
        override suspend fun emit(value: String) {
            fragment.animateItemPreview(value)
        }
    }

    /**
     * TAG labels every warning this fragment logs.
     */
    private companion object {
        const val TAG = "PersonalizedOnboardingAlertsFragment"
    }
}
