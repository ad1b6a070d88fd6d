/*
 * Shows the Alerts section as a ViewPager2 holding two tab fragments, a personal feed and alerts
 * management. The tab titles and the toolbar title come from the alert center settings of
 * RemoteVarsManager. createSelectedTabBundle packs a tab and an optional feed item id into the
 * arguments. Each time the fragment is selected in the main navigation, selectTabFromArguments
 * applies those arguments once and then removes them. The unread count from the view model drives
 * a badge on the feed tab.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAlertsTabContainerBinding
import co.cyranex.cyranex.features.alerts.domain.AlertCenterSettings
import co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui.AlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.di.IAlertsTabContainerInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.IPersonalFeedItemSelectable
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.PersonalFeedFragment
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenAlertCenterActionMatcher
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.remoteConfig.RemoteVarsManager
import co.cyranex.cyranex.utils.TabLayoutFragment
import co.cyranex.cyranex.views.TabLayoutAdapter
import co.cyranex.statefulLiveData.core.observeSuccess
import com.google.android.material.tabs.TabLayoutMediator
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * The Alerts tab: the alert center's Feed and its Management (settings) tab in a pager.
 */
class AlertsTabContainerFragment : NavigationFragment<FragmentAlertsTabContainerBinding>(),
    IAlertsTabContainerInjectable {

    /**
     * rawString is the value that createSelectedTabBundle stores in the arguments. The ordinal
     * doubles as both the pager position and the tab index, so the entry order must match
     * alertsTabs.
     */
    enum class AlertsTabContainerTab(val rawString: String) {
        Feed("feed"),
        Management("management");

        companion object {
            /**
             * Matching ignores case; a missing or unknown value gives Feed.
             */
            fun getFromRawStringOrDefault(rawString: String?): AlertsTabContainerTab =
                entries.firstOrNull { it.rawString.equals(rawString, ignoreCase = true) } ?: Feed
        }
    }

    companion object {
        private const val SELECTED_TAB_KEY = "alertsTabContainerSelectedTab"
        private const val SELECTED_ITEM_SERVER_ID_KEY = "alertsTabContainerSelectedItemServerId"

        /**
         * itemServerId defaults to null, and bundleOf stores that as a null string. getString
         * later returns null for it, so no feed item is selected.
         */
        fun createSelectedTabBundle(tab: AlertsTabContainerTab, itemServerId: String? = null) =
            bundleOf(SELECTED_TAB_KEY to tab.rawString, SELECTED_ITEM_SERVER_ID_KEY to itemServerId)

        /**
         * Goes to the Alerts tab of the main navigation through the alert center deep link, with
         * the given tab selected.
         */
        fun open(fragment: Fragment, tab: AlertsTabContainerTab = AlertsTabContainerTab.Feed) {
            ActionInvoker.invoke(OpenAlertCenterActionMatcher.createSchemeWithData(tab), fragment)
        }
    }

    private val viewModel: AlertsTabContainerViewModel by viewModel()

    /**
     * Positions follow AlertsTabContainerTab's order: the feed is 0, management is 1.
     */
    private val alertsTabs = listOf(
        TabLayoutFragment(PersonalFeedFragment(), R.string.alertcenter_feedtabtitle),
        TabLayoutFragment(AlertsManagementFragment(), R.string.alertcenter_settingstabtitle)
    )

    /**
     * This is lazy because requireContext needs an attached fragment. It is first read by
     * whichever of setupViewPagerAndTabLayout or setNavigationToolbar runs first.
     */
    private val alertCenterSettings: AlertCenterSettings by lazy {
        RemoteVarsManager.getAlertCenterSettings(requireContext())
    }

    override val analyticsTrackableScreen: TrackableScreen = Tracked.Alerts.Screens.Main()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAlertsTabContainerBinding.inflate(inflater, container, false)

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        setupViewPagerAndTabLayout()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        observeUnreadCount()
    }

    override fun onNavigationFragmentSelected(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
        // This runs on every selection, reselection included. Once the arguments have been
        // consumed, selectTabFromArguments returns early and leaves the current page alone.
        selectTabFromArguments()
    }

    /**
     * The cast assumes the toolbar returned for the Title type is a TitleToolbarView; any other
     * type throws ClassCastException.
     */
    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        (navigationToolbarableFragment.askForAnyToolbar(INavigationToolbarableFragment.NavigationToolbarType.Title) as TitleToolbarView)
            .setTitle(alertCenterSettings.title, Gravity.CENTER)
    }

    /**
     * The arguments come from createSelectedTabBundle (put there by the main navigation); they are
     * cleared once applied, so a later selection of the Alerts tab keeps the tab the user is on.
     */
    private fun selectTabFromArguments() {
        val arguments = arguments ?: return
        // A missing tab key means there is nothing to apply. This is also the case on every call
        // after the first, because the keys are removed below. An unknown raw value still resolves
        // to Feed.
        val rawTab = arguments.getString(SELECTED_TAB_KEY) ?: return
        val tab = AlertsTabContainerTab.getFromRawStringOrDefault(rawTab)
        val itemServerId = arguments.getString(SELECTED_ITEM_SERVER_ID_KEY)
        // The keys are removed before acting, so the next onNavigationFragmentSelected finds no
        // tab key and returns at the check above.
        arguments.remove(SELECTED_TAB_KEY)
        arguments.remove(SELECTED_ITEM_SERVER_ID_KEY)

        // Passing false skips the smooth scroll. For example, the raw value "MANAGEMENT" matches
        // Management ignoring case, whose ordinal is 1, so the pager jumps straight to the second
        // page.
        uiIntensiveViewBinding.alertsTabContainerFragmentViewPager.setCurrentItem(tab.ordinal, false)
        // The item id is forwarded only for the feed tab; a Management selection drops it. If the
        // feed fragment does not implement IPersonalFeedItemSelectable, the id is ignored.
        if (tab == AlertsTabContainerTab.Feed && itemServerId != null) {
            (alertsTabs[tab.ordinal].fragment as? IPersonalFeedItemSelectable)?.selectItemWithId(itemServerId)
        }
    }

    private fun setupViewPagerAndTabLayout() {
        // Index 0 and index 1 line up with alertsTabs and the enum ordinals. The tab labels show
        // these remote titles, not the string resources given in alertsTabs.
        val tabTitles = listOf(alertCenterSettings.feedTabTitle, alertCenterSettings.settingsTabTitle)
        uiIntensiveViewBinding.alertsTabContainerFragmentViewPager.adapter = TabLayoutAdapter(this, alertsTabs)
        TabLayoutMediator(
            uiIntensiveViewBinding.alertsTabContainerFragmentTabLayout,
            uiIntensiveViewBinding.alertsTabContainerFragmentViewPager
        ) { newTab, position -> newTab.text = tabTitles[position] }.attach()
        // This fires on each page change, including a change made by selectTabFromArguments. Only
        // tab fragments that implement IViewPagerTabAnalyticsReportFragment report their screen
        // name.
        uiIntensiveViewBinding.alertsTabContainerFragmentViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (alertsTabs[position].fragment as? IViewPagerTabAnalyticsReportFragment)?.reportScreenName()
            }
        })
    }

    private fun observeUnreadCount() {
        // If the tab layout has no tab at the feed position yet, this update is skipped.
        viewModel.unreadCount.observeSuccess(viewLifecycleOwner) { unreadCount ->
            val feedTab = uiIntensiveViewBinding.alertsTabContainerFragmentTabLayout
                .getTabAt(AlertsTabContainerTab.Feed.ordinal) ?: return@observeSuccess
            // A null count is treated as 0, which removes the badge. For example, a count of 3
            // shows a badge reading 3, and a later 0 removes the badge rather than showing 0.
            val count = unreadCount ?: 0
            if (count > 0) {
                feedTab.orCreateBadge.number = count
            } else {
                feedTab.removeBadge()
            }
        }
    }
}
