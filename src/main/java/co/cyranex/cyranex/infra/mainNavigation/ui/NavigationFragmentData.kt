/*
 * Bundles a navigation fragment with its menu id, icon and label resource ids, and its
 * bottom-navigation selection analytics.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.services.analytics.Trackable

/**
 * Only the analytics trackable is mutable; the fragment and resource ids stay fixed after
 * construction.
 */
class NavigationFragmentData<T : ViewBinding> (
    val fragment: NavigationFragment<T>,
    val menuId: Int,
    val iconResource: Int,
    val labelResource: Int,
    var onBottomNavigationItemSelectedTrackableAnalytics: Trackable,
)
