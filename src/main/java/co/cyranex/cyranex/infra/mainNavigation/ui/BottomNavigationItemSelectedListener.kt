/*
 * Handles bottom navigation taps by looking up the tapped tab's data, optionally showing a session
 * interstitial ad, tracking the selection, and then showing the tab's fragment. When the visible
 * fragment changes, the previous fragment is deselected and the new one is selected.
 * showNavigationFragment is public so other code can switch tabs without the ad or the analytics
 * event.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import android.view.MenuItem
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationItemSelectedListener(
    private val navigationFragmentsManager: NavigationFragmentsManager,
    private val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker
) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // For a menu id the manager does not know, this returns false, so the bottom navigation
        // view does not mark the item as selected.
        val navigationFragmentData =
            navigationFragmentsManager.getNavigationFragmentData(menuItem.itemId)
                ?: return false

        tryShowInterstitialAd()
        reportSelectedItem(navigationFragmentData)
        showNavigationFragment(navigationFragmentData)

        return true
    }

    fun showNavigationFragment(
        navigationFragmentData: NavigationFragmentData<*>
    ) {
        // Kotlin evaluates arguments left to right, so currentlyShownFragment is read before
        // show() runs. The Boolean that show returns is passed on as wasFragmentJustAdded.
        deselectAndSelectFragments(
            navigationFragmentsManager.currentlyShownFragment,
            navigationFragmentData,
            navigationFragmentsManager.show(navigationFragmentData)
        )
    }

    private fun tryShowInterstitialAd() {
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds)
            sessionInterstitialAdInvoker.tryShowInterstitialAd()
    }

    private fun deselectAndSelectFragments(
        previouslyShownFragment: NavigationFragment<*>?,
        navigationFragmentData: NavigationFragmentData<*>,
        wasFragmentJustAdded: Boolean
    ) {
        // Tapping the tab that is already shown skips deselect() and passes wasReselected = true.
        // With no previous fragment (null), nothing is deselected and wasReselected is false.
        val areEqual = previouslyShownFragment == navigationFragmentData.fragment
        if (areEqual.not())
            previouslyShownFragment?.deselect()
        navigationFragmentData.fragment.select(
            wasFragmentJustAdded = wasFragmentJustAdded,
            wasReselected = areEqual
        )
    }

    private fun reportSelectedItem(navigationFragmentData: NavigationFragmentData<*>) {
        navigationFragmentData.onBottomNavigationItemSelectedTrackableAnalytics.track()
    }
}
