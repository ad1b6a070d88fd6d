/*
 * Opens a navigation destination as an interstitial. It walks up from the host fragment to the
 * first visible ancestor that implements IPopToAndDoTargetable. It then records the current
 * destination id and that target's uniqueResultKey in an InterstitialFragmentData under a fixed
 * key. The opened fragment gets the record back through extractInterstitialFragmentData.
 */
package co.cyranex.cyranex.infra.interstitialFragmentUtils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import co.cyranex.cyranex.infra.IPopToAndDoTargetable

object InterstitialFragmentUtils {

    fun openAsInterstitial(destinationId: Int, hostFragment: Fragment, navOptions: NavOptions? = null, bundle: Bundle = Bundle.EMPTY) {
        // If no target is found, the method returns without navigating or giving any other signal.
        val destinationToUpdateResultTo = findPopToAndDoTarget(hostFragment) ?: return

        val navController = NavHostFragment.findNavController(hostFragment)
        val currentDestination = navController.currentDestination ?: return
        val currentDestinationId = currentDestination.id
        var navargs = bundleOf(
            KEY_FRAGMENT_EXTRA to InterstitialFragmentData(currentDestinationId, destinationToUpdateResultTo.uniqueResultKey)
        )
        // The caller's bundle is merged after the record, so a caller entry under the same key
        // replaces it.
        navargs.putAll(bundle)

        navController.navigate(destinationId, navargs, navOptions)
    }

    fun extractInterstitialFragmentData(arguments: Bundle?): InterstitialFragmentData? {
        return arguments?.getParcelable(KEY_FRAGMENT_EXTRA)
    }

    private fun findPopToAndDoTarget(hostFragment: Fragment?): IPopToAndDoTargetable? {
        // Start searching with the fragment that hosts this.
        // Go up the parent hierarchy until we find a fragment that can accept the result
        var ancestorFragment: Fragment? = hostFragment
        while (ancestorFragment != null) {
            // Invisible fragments are skipped even if they implement the interface, and the search
            // stops at the first match, which may be the host itself.
            if (ancestorFragment.isVisible && ancestorFragment is IPopToAndDoTargetable) {
                break
            }
            ancestorFragment = ancestorFragment.parentFragment
        }

        // If the loop passes the top fragment, the value is null, so the result is null.
        return ancestorFragment as? IPopToAndDoTargetable
    }

    private const val KEY_FRAGMENT_EXTRA = "InterstitialFragmentData"
}
