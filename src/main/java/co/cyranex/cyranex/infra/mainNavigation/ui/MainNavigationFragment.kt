/*
 * Hosts the main tabbed screen, which has a toolbar frame, a container for tab fragments, and a
 * bottom navigation bar with an alerts badge. The NavigationFragmentsManager is built once in
 * onCreate and is given the views in onViewCreated. The view model supplies the listener that
 * routes taps to the manager, and programmatic tab switches reuse that listener's
 * showNavigationFragment. On each resume, a pending deep link and notification data are consumed
 * from the fragment arguments before the remembered tab is shown again. Toolbar views are cached
 * per type in a companion-level map and handed to tab fragments through askForAnyToolbar.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentMainNavigationBinding
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.features.events.ui.EventsFragment
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui.MainNavigationToolbarView
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.ITabNavigatable
import co.cyranex.cyranex.infra.mainNavigation.di.IMainNavigationFragmentInjectable
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarView
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment.NavigationToolbarType
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.actionInvoker.ShowAllLocationsActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.notifications.NotificationActionUtils
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.utils.TraceManager
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.views.extensions.checkItem
import co.cyranex.cyranex.views.savedLocationsBarView.SavedLocationsBarView
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.observeSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "MainNavigationFragment"

/**
 * Passed to the alerts badge as maxCharacterCount in setAlertsTicker.
 */
private const val BADGE_MAX_CHARACTER_COUNT = 2
/**
 * Converted with dpToPx and used for both the vertical and the horizontal badge offset.
 */
private const val BADGE_OFFSET_IN_DP = 3
private const val SCROLL_VIEW = "scrollView"

class MainNavigationFragment :
    CyraNexFragment(),
    INavigationToolbarableFragment,
    ITabNavigatable,
    IMainNavigationFragmentInjectable {
    private val viewModel by viewModel<MainNavigationViewModel>()
    private lateinit var viewBinding: FragmentMainNavigationBinding
    private lateinit var navigationFragmentsManager: NavigationFragmentsManager
    private lateinit var bottomNavigationItemSelectedListener: BottomNavigationItemSelectedListener
    /**
     * Menu id of the tab to restore on resume. It starts as the view model's default, is saved
     * from the bottom bar in onPause, and is updated on every programmatic tab switch.
     */
    private var lastSelectedTabMenuId: Int? = null
    private lateinit var deviceLocationHelper: DeviceLocationHelper
    /**
     * Simple class name, passed to SearchFragment.searchForLocation as the requestor id.
     */
    private val requestorId = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is created once per fragment instance rather than once per view.
        // initNavigationContent hands it the views each time a view is created.
        initNavigationFragmentsManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMainNavigationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because setBottomNavigation creates the listener that
        // showNavigationFragmentForMenuId relies on, both from the user-marker flow and in
        // onResume.
        initNavigationContent()
        // Drops toolbar views cached by an earlier view, so askForAnyToolbar builds new ones for
        // this view.
        clearCachedToolbars()
        initDeviceLocationHelper()
        observeUserMarkers()
    }

    override fun onResume() {
        super.onResume()

        // The deep link is handled before notification data, and both run before the remembered
        // tab is restored.
        handleDeepLinkIfNeeded()

        // When a notification action was handled, it opens its own screen, so restoring the tab
        // and stopping the responsiveness trace are skipped for this resume.
        if (handleNotificationData()) {
            return
        }

        // On the first resume this is the view model's default primary tab.
        lastSelectedTabMenuId?.let {
            showNavigationFragmentForMenuId(it)
        }

        TraceManager.stopAppResponsiveTrace()
    }

    override fun onPause() {
        super.onPause()
        // Remembers the checked item so that onResume shows the same tab again.
        lastSelectedTabMenuId = viewBinding.mainNavigationFragmentBottomNavigation.selectedItemId
    }

    /**
     * Returns the cached or newly created toolbar of the requested type. It then docks the content
     * below the toolbar frame, resets the toolbar, and puts it in the frame, replacing whatever
     * toolbar was shown before.
     */
    override fun askForAnyToolbar(navigationToolbarType: NavigationToolbarType): INavigationToolbarView =
        when (navigationToolbarType) {
            NavigationToolbarType.MainNavigation -> getMainNavigationToolbar()
            NavigationToolbarType.Title -> getTitleToolbar()
        }.also {
            setToolbarFloating(false)
            it.reset()
            changeToolbar(it.view)
        }

    override fun navigateToTab(tabId: Int, bundle: Bundle?) =
        showNavigationFragmentForMenuId(tabId, bundle)

    override fun setToolbarFloating(isFloating: Boolean) {
        // Floating pins the container's top to the parent, so content runs under the toolbar;
        // otherwise its top is constrained below the toolbar frame. Each call sets one constraint
        // and unsets the other, and layoutParams is reassigned so the change takes effect.
        viewBinding.mainNavigationFragmentNavigationFragmentsContainer.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                topToTop =
                    if (isFloating) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                topToBottom =
                    if (!isFloating) viewBinding.mainNavigationFragmentToolbarFrame.id else ConstraintLayout.LayoutParams.UNSET
            }
            layoutParams = params
        }
    }

    /**
     * Only hides the frame; the last toolbar view stays inside it until another one is set.
     */
    override fun hideToolbar() = changeToolbar(null)

    /**
     * This is the frame's measured height, which is zero before the first layout.
     */
    override val toolbarHeightPx get() = viewBinding.mainNavigationFragmentToolbarFrame.height

    /**
     * Returns null when no toolbar of that type has been created since the cache was last cleared.
     */
    fun getCachedToolbarView(navigationToolbarType: NavigationToolbarType) =
        navigationToolbarViews[navigationToolbarType]

    private fun handleDeepLinkIfNeeded() {
        arguments?.run {
            val deepLinkScheme = get(RECENT_DEEP_LINK_SCHEME_KEY) ?: return
            // The key is removed before the type check, so a deep link is acted on at most once,
            // and a value that is not a String is dropped without action.
            remove(RECENT_DEEP_LINK_SCHEME_KEY)
            val deepLinkSchemeStr = deepLinkScheme as? String ?: return
            ActionInvoker.invoke(deepLinkSchemeStr, this@MainNavigationFragment)
        }
    }

    /**
     * The cached entry is reused only if it is a MainNavigationToolbarView; otherwise a new one is
     * built and stored under the same key.
     */
    private fun getMainNavigationToolbar() =
        navigationToolbarViews[NavigationToolbarType.MainNavigation] as? MainNavigationToolbarView
            ?: createMainNavigationToolbarView()
                .also {
                    navigationToolbarViews[NavigationToolbarType.MainNavigation] = it
                }

    private fun initDeviceLocationHelper() {
        deviceLocationHelper = DeviceLocationHelper(this, viewModel)
    }

    private fun observeUserMarkers() {
        lifecycleScope.launchAndForget {
            try {
                viewModel.userMarkers.collect {
                    replaceTabIfSupplantUser(it)
                }
            } catch (error: Throwable) {
                // Cancellation when the lifecycle ends stops collection quietly. Any other error
                // is logged as a warning and also ends the collection.
                if (error.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("MainNavigationFragment", "Failed to observe user markers - $error")
            }
        }
    }

    private fun replaceTabIfSupplantUser(userMarkers: Set<UserMarker>) {
        // Remote-config tab items are requested only for users who are not supplant users. The
        // replaceable tab is shown only when this setter returns true and the manager reports such
        // a tab.
        if (navigationFragmentsManager.setShouldUseRemoteConfigTabMenuItems(
                UserMarker.isSupplantUser(userMarkers).not()
            )
        ) {
            navigationFragmentsManager.getReplaceableTabMenuId()?.let {
                showNavigationFragmentForMenuId(it)
            }
        }
    }

    private fun createMainNavigationToolbarView() =
        MainNavigationToolbarView(context).apply {
            bind(this@MainNavigationFragment)
            // Wires the saved-locations bar: item taps go to handleSavedLocationClick, "all
            // locations" is tracked and then opened through its action scheme, and search opens
            // SearchFragment.
            setLocationsBarClickListeners(object : SavedLocationsBarView.ISavedLocationsBarViewClickListener {
                override fun onItmSelected(locationDescriptor: LocationDescriptor): Boolean =
                    handleSavedLocationClick(locationDescriptor)

                override fun onAllLocationsClick() {
                    Tracked.Locations.Events.AllLocationsClicked().track()
                    ActionInvoker.invoke(
                        ShowAllLocationsActionMatcher.createScheme(),
                        this@MainNavigationFragment
                    )
                }

                override fun onSearchClicked() {
                    SearchFragment.open(this@MainNavigationFragment)
                }
            })
        }

    private fun handleSavedLocationClick(locationDescriptor: LocationDescriptor): Boolean {
        // Cases are checked in order. The device-location entry refreshes the device location and
        // returns true. A predefined type without a location opens a search that saves and selects
        // the result, and returns false. Any other entry with a location becomes the selected
        // location and returns true. Anything else returns false. For example, a predefined entry
        // whose location is already set skips the second branch and is selected by the third.
        if (locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation) {
            handleDeviceLocationSelected()
            return true
        } else if (locationDescriptor.locationType.isPreDefined && locationDescriptor.location == null) {
            SearchFragment.searchForLocation(
                locationType = locationDescriptor.locationType,
                navControllerContainerFragment = this,
                requestorId = requestorId,
                upsertToSavedLocations = true,
                setAsNewSelectedLocation = true
            )
            return false
        } else if (locationDescriptor.location != null) {
            Tracked.run { Tracked.Search.Events.LocationSelected().screen("scrollView").track() }
            viewModel.setNewSelectedLocation(locationDescriptor.location!!)
            return true
        }
        return false
    }

    private fun handleDeviceLocationSelected() {
        // Taps made while a device location request is still loading are ignored, so neither the
        // analytics event nor a second refresh happens.
        if (!viewModel.isDeviceLocationLoading()) {
            Tracked.run { Tracked.Search.Events.LocationCurrent().screen("scrollView").track() }
            deviceLocationHelper.refreshDeviceLocation()
        }
    }

    /**
     * requireContext throws if the fragment is not attached when a Title toolbar is first built.
     */
    private fun getTitleToolbar() =
        navigationToolbarViews[NavigationToolbarType.Title] as? TitleToolbarView
            ?: TitleToolbarView(requireContext())
                .also {
                    navigationToolbarViews[NavigationToolbarType.Title] = it
                }

    private fun changeToolbar(toolbarView: View?) {
        if (toolbarView == null) {
            viewBinding.mainNavigationFragmentToolbarFrame.hide()
        } else {
            val toolbarFrame = viewBinding.mainNavigationFragmentToolbarFrame
            // Removing the previous toolbar first keeps a single child in the frame, sized to fill
            // it and centered.
            toolbarFrame.removeAllViews()
            toolbarFrame.addView(
                toolbarView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).also { params ->
                    params.gravity = Gravity.CENTER
                }
            )
            toolbarFrame.show()
        }
    }

    /**
     * Returns true only when the arguments carry a calendar-alert or air-quality-live-map action
     * that was handled. Missing arguments, a missing action type, or any other type gives false.
     */
    private fun handleNotificationData() =
        arguments?.let { bundle ->
            val notificationActionType =
                NotificationActionUtils.getNotificationActionType(bundle) ?: return false
            when (notificationActionType) {
                HYPNotificationActionType.ActionCalendarAlert ->
                    handleCalendarAlertNotification(notificationActionType, bundle)
                HYPNotificationActionType.AirQualityLiveMap ->
                    handleAirQualityLiveMapNotification()
                else -> false
            }
        } ?: false

    private fun handleCalendarAlertNotification(
        actionType: HYPNotificationActionType,
        arguments: Bundle
    ): Boolean {
        // If the bundle does not unpack to a CalendarEvent, or the event has no id, this returns
        // false without opening anything and leaves the arguments in place.
        val unpackedCalendarEvent =
            actionType.bundleUnpacker?.unpackAnyBundle(arguments) as? CalendarEvent ?: return false
        EventsFragment.open(calendarEventId = unpackedCalendarEvent.eventId ?: return false, fragment = this)
        cleanCalendarEventArguments()
        return true
    }

    private fun handleAirQualityLiveMapNotification(): Boolean {
        // Opens the map with no location data and only the air quality overlay, then removes the
        // action type from the arguments.
        ActionInvoker.invoke(OpenMapActionMatcher.createSchemeWithData(
            null,
            listOf(OverlayType.AirQuality)
        ), fragment = this@MainNavigationFragment)
        cleanAirQualityLiveMapArguments()
        return true
    }

    private fun cleanAirQualityLiveMapArguments() {
        arguments?.run {
            remove("hypActionType")
        }
    }

    private fun cleanCalendarEventArguments() {
        arguments?.run {
            remove("hypActionType")
            // Calendar alerts also carry the event payload, so it is removed together with the
            // action type.
            remove("event")
        }
    }

    private fun initNavigationContent() {
        // This runs on every view creation, because the views are recreated while the manager is
        // kept.
        navigationFragmentsManager.onViewCreated(
            viewBinding.mainNavigationFragmentNavigationFragmentsContainer,
            viewBinding.mainNavigationFragmentBottomNavigation
        )
        setBottomNavigation()
    }

    private fun initNavigationFragmentsManager() {
        // The manager starts with remote-config tab items only for users who are not supplant
        // users. replaceTabIfSupplantUser can change this later from the user-marker flow.
        navigationFragmentsManager = NavigationFragmentsManager(this, viewModel.isSupplantUser().not())
        lastSelectedTabMenuId = viewModel.defaultPrimaryTabMenuId
    }

    private fun setBottomNavigation() {
        // The view model builds the listener from the manager. It is kept in a field so that
        // programmatic switches can call its showNavigationFragment.
        bottomNavigationItemSelectedListener =
            viewModel.getBottomNavigationItemSelectedListener(navigationFragmentsManager)
        viewBinding.mainNavigationFragmentBottomNavigation.setOnItemSelectedListener(
            bottomNavigationItemSelectedListener
        )
        setAlertsTicker()
    }

    private fun setAlertsTicker() {
        // The badge is configured once and starts hidden; visibility is driven only by the unread
        // count below.
        viewBinding.mainNavigationFragmentBottomNavigation.getOrCreateBadge(R.id.AlertsTab).apply {
            maxCharacterCount = BADGE_MAX_CHARACTER_COUNT
            badgeTextColor = getColor(R.color.colorOnPrimaryBackground)
            backgroundColor = getColor(R.color.colorBadgeAttention)
            verticalOffset = BADGE_OFFSET_IN_DP.dpToPx()
            horizontalOffset = BADGE_OFFSET_IN_DP.dpToPx()
            isVisible = false
        }
        viewModel.personalFeedUnreadCount.observeSuccess(viewLifecycleOwner) { unreadCount ->
            // No unread items (null) counts as zero.
            val count = unreadCount ?: 0
            viewBinding.mainNavigationFragmentBottomNavigation.getBadge(R.id.AlertsTab)?.apply {
                // A positive count shows the badge with that number; zero hides it and clears the
                // number.
                isVisible = count > 0
                number = count
                if (count == 0) {
                    clearNumber()
                }
            }
        }
    }

    private fun showNavigationFragmentForMenuId(
        selectedItemMenuId: Int,
        extraArguments: Bundle? = null
    ): Boolean {
        val navigationFragmentData =
            navigationFragmentsManager.getNavigationFragmentData(selectedItemMenuId) ?: return false
        viewBinding.mainNavigationFragmentBottomNavigation.checkItem(selectedItemMenuId)
        lastSelectedTabMenuId = selectedItemMenuId
        // Arguments are passed before the fragment is shown, so they are in place when it is
        // selected.
        passArgumentsToNavigationFragment(navigationFragmentData, extraArguments)
        bottomNavigationItemSelectedListener.showNavigationFragment(navigationFragmentData)
        return true
    }

    private fun passArgumentsToNavigationFragment(
        navigationFragmentData: NavigationFragmentData<*>,
        extraArguments: Bundle? = null
    ) {
        val fragment = navigationFragmentData.fragment

        // The tab fragment gets a copy of all of this fragment's arguments, replacing its own, and
        // then this fragment's bundle is emptied so the same arguments are not passed again on the
        // next switch.
        arguments?.let {
            fragment.arguments = Bundle(it)
            it.clear()
        }

        // Extra arguments are merged on top, so the extra value wins for a shared key. For
        // example, host arguments {a=1} with extras {a=2, b=3} give the tab {a=2, b=3}.
        extraArguments?.let {
            val fragmentArguments = fragment.arguments ?: Bundle()
            fragmentArguments.putAll(it)
            fragment.arguments = fragmentArguments
        }
    }

    companion object {
        // Toolbar views shared between instances; cleared whenever a new view is created.
        private val navigationToolbarViews = mutableMapOf<NavigationToolbarType, INavigationToolbarView>()

        fun clearCachedToolbars() {
            navigationToolbarViews.clear()
        }

        /**
         * Argument key for a pending deep link scheme; handleDeepLinkIfNeeded reads it and then
         * removes it.
         */
        const val RECENT_DEEP_LINK_SCHEME_KEY = "recentDeepLinkScheme"
        suspend fun openForDeepLinkHandling(
            navController: NavController,
            recentDeepLinkScheme: String
        ) {
            // Runs on the main thread, without redispatching if the caller is already there. A
            // single-top launch and popping back to an existing mainNavigationFragment (kept, not
            // popped) avoid stacking a second copy, and the scheme travels in the arguments for
            // handleDeepLinkIfNeeded.
            withContext(Dispatchers.Main.immediate) {
                navController.navigate(
                    R.id.mainNavigationFragment,
                    bundleOf(RECENT_DEEP_LINK_SCHEME_KEY to recentDeepLinkScheme),
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.mainNavigationFragment, false)
                        .build()
                )
            }
        }
    }
}
