/*
 * Base for tab fragments in the main navigation. select and deselect defer their callbacks until
 * the lifecycle is at least started. On selection, a subclass installs its toolbar into a
 * toolbar-capable parent and reports its analytics screen. The didReportScreenView flag limits
 * that report to one per stretch between selection and the next pause or deselect.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.infra.uiIntensiveFragment.UIIntensiveFragment
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.core.concurrent.launchAndForget

abstract class NavigationFragment<T : ViewBinding> : UIIntensiveFragment<T>() {

	/**
	 * Null means selection reports no analytics screen.
	 */
	abstract val analyticsTrackableScreen: TrackableScreen?
	internal open fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {}

	/**
	 * Overrides must call super to keep toolbar setup and screen reporting.
	 */
	open fun onNavigationFragmentSelected(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
		setNavigationToolbarWhenPossible()
		reportAnalyticsScreen()
	}

	open fun onNavigationFragmentDeselected() {}

	// region Properties

	private var didReportScreenView = false

	// endregion

	override fun onPause() {
		super.onPause()

		// Resetting on pause lets the next selection after the fragment returns report the screen
		// again.
		didReportScreenView = false
	}

	// region Fragment selected & deselected

	// The selection callbacks run once the fragment's lifecycle is at least started.

	fun select(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
		lifecycleScope.launchAndForget {
			whenStarted {
				onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
			}
		}
	}

	fun deselect() {
		// Cleared at once rather than deferred like the callback, so the next selection reports
		// the screen again.
		didReportScreenView = false

		lifecycleScope.launchAndForget {
			whenStarted {
				onNavigationFragmentDeselected()
			}
		}
	}

	// endregion

	// region Private functions

	private fun setNavigationToolbarWhenPossible() {
		(parentFragment as? INavigationToolbarableFragment)?.let {
			// Only a parent that implements INavigationToolbarableFragment gets a toolbar;
			// otherwise nothing happens.
			setNavigationToolbar(it)
		}
	}

	private fun reportAnalyticsScreen() {
		// Example: the first select reports and sets the flag, a reselect while still resumed sees
		// true and skips, and a pause or deselect clears the flag again.
		if (!didReportScreenView) {
			didReportScreenView = true
			analyticsTrackableScreen?.track()
		}
	}

	// endregion
}
