/*
 * Manages the tabs of a bottom navigation bar and the fragments behind them, inside the host
 * fragment's child fragment manager. A lazily built list of tab entries, each holding a fragment,
 * menu id, icon, label and analytics event, drives both the menu contents and fragment switching.
 * One slot in that list is a replaceable tab whose content depends on the remote config flag. The
 * host calls onViewCreated first to supply the container and bar, then calls show to switch tabs.
 * When the flag is on and config supplies tab items, the menu's labels, icons and analytics come
 * from config, matched to local entries by position.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.agriculture.ui.AgricultureFragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import co.cyranex.cyranex.features.map.ui.MapFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherXNews.ui.WeatherXNewsFragment
import co.cyranex.cyranex.services.analytics.Trackable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.getStringByKey
import co.cyranex.core.utils.ResourceMapper
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavigationFragmentsManager(
    private val containerFragment: Fragment,
    private var shouldUseRemoteConfigTabMenuItems: Boolean,
) {
    /**
     * Holds the tab most recently passed to show; show reads it to hide the previous tab. It stays
     * null until the first show.
     */
    var currentlyShownFragment: NavigationFragment<*>? = null
        private set

    private lateinit var navigationFragmentsContainer: FrameLayout
    private lateinit var navigationBottomNavigation: BottomNavigationView

    /**
     * Built on first access, which is normally the updateTabMenuItems call inside onViewCreated.
     * Building the list also sets replaceableTabMenuId, so that id is null until then.
     */
    private val navigationFragments: MutableList<NavigationFragmentData<out ViewBinding>> by lazy {
        createNavigationFragments()
    }

    /**
     * Fragments already handed to the child fragment manager. Once a fragment is in here, show
     * toggles its visibility instead of adding it a second time.
     */
    private val addedFragments = mutableListOf<Fragment>()

    /**
     * Must run before show or setShouldUseRemoteConfigTabMenuItems, because both reach these
     * lateinit views.
     */
    fun onViewCreated(
        navigationFragmentsContainer: FrameLayout,
        navigationBottomNavigation: BottomNavigationView,
    ) {
        this.navigationFragmentsContainer = navigationFragmentsContainer
        this.navigationBottomNavigation = navigationBottomNavigation
        updateTabMenuItems()
    }


    fun getNavigationFragmentData(menuId: Int): NavigationFragmentData<*>? = navigationFragments.find { it.menuId == menuId }

    /**
     * Returns true only the first time a given fragment is added. For example, showing Forecast,
     * then Map, then Forecast returns true, true, false; the third call shows Forecast and hides
     * Map.
     */
    fun show(navigationFragmentData: NavigationFragmentData<*>): Boolean {
        val fragmentTransaction = containerFragment.childFragmentManager.beginTransaction()

        val fragmentToShow = navigationFragmentData.fragment
        val didAddFragment: Boolean

        if (addedFragments.contains(fragmentToShow)) {
            fragmentTransaction.show(fragmentToShow)
            didAddFragment = false

        } else {
            // The fragment is placed into the container view passed to onViewCreated.
            fragmentTransaction.add(navigationFragmentsContainer.id, fragmentToShow)
            addedFragments.add(fragmentToShow)
            didAddFragment = true
        }

        // Hides the previous tab in the same transaction, so the switch happens as one commit.
        // Showing the current tab again hides nothing.
        hideCurrentlyShownFragmentIfNeeded(fragmentToShow, fragmentTransaction)
        // Because of commitAllowingStateLoss, a call made after state is saved does not throw, but
        // the change may be lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss()

        // This is updated right after commit, so the next call knows which fragment to hide.
        this.currentlyShownFragment = fragmentToShow
        return didAddFragment
    }


    /**
     * Returns false when the flag is unchanged or no entry carries the replaceable menu id.
     * Otherwise it swaps in a freshly created replaceable entry, reapplies config analytics and
     * rebuilds the menu.
     */
    fun setShouldUseRemoteConfigTabMenuItems(shouldUseRemoteConfigTabMenuItems: Boolean): Boolean {
        if (this.shouldUseRemoteConfigTabMenuItems == shouldUseRemoteConfigTabMenuItems) {
            return false
        }

        // This read also triggers the lazy list if it has not been built yet, using the old flag
        // value.
        val replaceableTabIndex = getReplaceableTabIndex() ?: return false

        // The flag is set before the replacement is built, so
        // getReplaceableTabNavigationFragmentData picks the entry for the new value.
        this.shouldUseRemoteConfigTabMenuItems = shouldUseRemoteConfigTabMenuItems

        this.navigationFragments[replaceableTabIndex] =
            this.getReplaceableTabNavigationFragmentData()

        // This only has an effect when the new flag value is true.
        setAnalyticsForRemoteConfigTabMenuItemsIfNeeded(this.navigationFragments)

        updateTabMenuItems()

        return true
    }

    private var replaceableTabMenuId: Int? = null
    fun getReplaceableTabMenuId() = replaceableTabMenuId


    /**
     * Maps indexOfFirst's -1 result to null.
     */
    private fun getReplaceableTabIndex(): Int? {
        return navigationFragments.indexOfFirst { it.menuId == replaceableTabMenuId }.takeIf { it != -1 }
    }


    private fun hideCurrentlyShownFragmentIfNeeded(
        fragmentToShow: Fragment,
        fragmentTransaction: FragmentTransaction,
    ) {
        this.currentlyShownFragment?.let {
            if (it != fragmentToShow) {
                fragmentTransaction.hide(it)
            }
        }
    }


    /**
     * Always builds the local menu first, with each item's order set to its list index. The
     * config-driven menu then replaces it only when the flag is on and config has tab items.
     */
    private fun updateTabMenuItems() {
        navigationBottomNavigation.menu.clear()

        navigationFragments.forEachIndexed { index, it ->
            navigationBottomNavigation.menu
                .add(0, it.menuId, index, it.labelResource)
                .setIcon(it.iconResource)
        }

        if (this.shouldUseRemoteConfigTabMenuItems) {
            updateTabMenuItemsWithRemoteConfig()
        }
    }

    /**
     * If tabBarItems is null, the local menu built just before stays in place.
     */
    private fun updateTabMenuItemsWithRemoteConfig() {
        RemoteConfigManager.config.tabBarItems?.let { tabBarItems ->
            navigationBottomNavigation.menu.clear()

            // An item whose id key cannot be resolved is skipped, but the index keeps counting.
            // This leaves a gap in the item order values.
            tabBarItems.forEachIndexed { index, it ->
                val menuItemId = ResourceMapper.tryGetIdByKey(containerFragment.context, it.id) ?: return@forEachIndexed

                // The title uses the localized string for the key, and falls back to the raw title
                // from config.
                navigationBottomNavigation.menu
                    .add(0, menuItemId, index, containerFragment.context?.getStringByKey(it.titleStringKey) ?: it.title)
                    .apply {
                        // A transparent drawable stands in when either image key cannot be
                        // resolved or loaded.
                        this.icon = tryCreateSelectorIcon(
                            ResourceMapper.tryGetDrawableIdByKey(containerFragment.context, it.selectedImage.mediaUrl),
                            ResourceMapper.tryGetDrawableIdByKey(containerFragment.context, it.image.mediaUrl)
                        ) ?: ColorDrawable(Color.TRANSPARENT)
                    }
            }
        }
    }

    /**
     * Returns a selector only when both ids resolve and both drawables load; otherwise it returns
     * null.
     */
    private fun tryCreateSelectorIcon(selectedImage: Int?, unselectedImage: Int?): StateListDrawable? {
        if(selectedImage != null && unselectedImage != null) {
            val selectedImageDrawable = containerFragment.context?.let { ContextCompat.getDrawable(it, selectedImage) }
            val unselectedImageDrawable = containerFragment.context?.let { ContextCompat.getDrawable(it, unselectedImage) }

            if (selectedImageDrawable != null && unselectedImageDrawable != null) {
                return StateListDrawable().apply {
                    this.addState(intArrayOf(android.R.attr.state_selected), selectedImageDrawable)
                    // The empty state set matches every state. It must be added after
                    // state_selected, because StateListDrawable uses the first state that matches.
                    this.addState(IntArray(0), unselectedImageDrawable)
                }
            }
        }

        return null
    }

    /**
     * The order here sets the tab order, and the replaceable tab sits at index 2.
     */
    private fun createNavigationFragments() : MutableList<NavigationFragmentData<out ViewBinding>> {
        return setAnalyticsForRemoteConfigTabMenuItemsIfNeeded(mutableListOf(
            NavigationFragmentData(
                fragment = WeatherForecastFragment(),
                menuId = R.id.ForecastTab,
                iconResource = R.drawable.selector_bottom_navigation_forecast_item,
                labelResource = R.string.tabbar_forecast,
                onBottomNavigationItemSelectedTrackableAnalytics = Tracked.Tabbar.Events.ForecastClicked(),
            ),
            NavigationFragmentData(
                fragment = MapFragment(),
                menuId = R.id.MapTab,
                iconResource = R.drawable.selector_bottom_navigation_map_item,
                labelResource = R.string.tabbar_map,
                onBottomNavigationItemSelectedTrackableAnalytics = Tracked.Tabbar.Events.MapClicked(),
            ),
            getReplaceableTabNavigationFragmentData(),
            NavigationFragmentData(
                fragment = AlertsTabContainerFragment(),
                menuId = R.id.AlertsTab,
                iconResource = R.drawable.selector_bottom_navigation_alerts_item,
                labelResource = R.string.all_alerts,
                onBottomNavigationItemSelectedTrackableAnalytics = Tracked.Tabbar.Events.AlertsClicked(),
            ),
        ))
    }

    /**
     * Mutates the entries in place and returns the same list. Config item i overrides the
     * analytics of entry i. Entries with no matching config item keep their default event, and
     * extra config items are ignored.
     */
    private fun setAnalyticsForRemoteConfigTabMenuItemsIfNeeded(
        navigationFragments: MutableList<NavigationFragmentData<out ViewBinding>>
    ): MutableList<NavigationFragmentData<out ViewBinding>> {

        if(shouldUseRemoteConfigTabMenuItems) {
            val tabBarItems = RemoteConfigManager.config.tabBarItems

            navigationFragments.forEachIndexed { index, navigationFragmentData ->
                tabBarItems?.getOrNull(index)?.let {
                    navigationFragmentData.onBottomNavigationItemSelectedTrackableAnalytics =
                        Trackable(it.analyticsId, "Clicked")
                }
            }
        }

        return navigationFragments
    }

    /**
     * Each call creates a new fragment instance. Both variants report the same StoriesClicked
     * event by default.
     */
    private fun getReplaceableTabNavigationFragmentData(): NavigationFragmentData<out ViewBinding> {
        val navigationFragmentData = if(!shouldUseRemoteConfigTabMenuItems) {
            NavigationFragmentData(
                fragment = AgricultureFragment(),
                menuId = R.id.AgricultureTab,
                iconResource = R.drawable.selector_bottom_navigation_agriculture_item,
                labelResource = R.string.tabbar_agriculture,
                onBottomNavigationItemSelectedTrackableAnalytics = Tracked.Tabbar.Events.StoriesClicked(),
            )
        } else {
            NavigationFragmentData(
                fragment = WeatherXNewsFragment(),
                menuId = R.id.WeatherNewsTab,
                iconResource = R.drawable.selector_bottom_navigation_weatherx_news_item,
                labelResource = R.string.all_weathernews,
                onBottomNavigationItemSelectedTrackableAnalytics = Tracked.Tabbar.Events.StoriesClicked(),
            )
        }

        // This is a side effect that getReplaceableTabIndex and getReplaceableTabMenuId rely on.
        replaceableTabMenuId = navigationFragmentData.menuId
        return navigationFragmentData
    }
}
