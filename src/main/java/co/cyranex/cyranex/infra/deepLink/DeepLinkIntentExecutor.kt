/*
 * Carries out a deep-link intent for a fragment: web URLs go to the launcher use case, chainable
 * intents navigate to their destination, and pop-to intents publish a fragment result and then pop
 * the back stack. Each intent is packed into a bundle under a fixed key, and the companion reads
 * it back from there, so the receiving fragment can continue the chain. When the current
 * destination already matches the target, no navigation happens; the intent is handed to a
 * CyraNexFragment found by walking up the parent fragments.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

internal class DeepLinkIntentExecutor(
    private val webUrlLauncherUseCase: IWebUrlLauncherUseCase
) : IDeepLinkIntentExecutor {

    override fun execute(deepLinkIntent: IDeepLinkIntent?, fragment: Fragment) {
        when (deepLinkIntent) {
            is WebUrlIntent -> launchUrl(deepLinkIntent, fragment)
            is IChainableIntent -> navigateToDestination(deepLinkIntent, fragment)
            is PopToAndDoIntent -> popToDestination(deepLinkIntent, fragment)
            // A null intent does nothing.
            null -> {}
        }
    }

    private fun launchUrl(webUrlIntent: WebUrlIntent, fragment: Fragment) {
        // A detached fragment has no context, so the URL is not launched and no error is reported.
        fragment.context?.run {
            webUrlLauncherUseCase.launch(webUrlIntent.webUrl, this)
        }
    }

    private fun navigateToDestination(chainableIntent: IChainableIntent, fragment: Fragment) {
        // This avoids pushing a second copy of the destination that is already showing; the shown
        // fragment handles the intent instead.
        if (tryToHandleAlreadyPresentDestination(chainableIntent, fragment)) return

        fragment.findNavController().navigate(
            chainableIntent.destinationId,
            chainableIntent.getBundleFrom(),
            chainableIntent.createNavOptionsForDestination()
        )
    }

    private fun popToDestination(popToAndDoIntent: PopToAndDoIntent, fragment: Fragment) {
        // The result is set before the pop, so the kept destination at popToDestinationId
        // (non-inclusive pop) can receive it under uniqueResultKey.
        fragment.setFragmentResult(popToAndDoIntent.uniqueResultKey, popToAndDoIntent.getBundleFrom())
        fragment.findNavController().popBackStack(popToAndDoIntent.popToDestinationId, false)
    }

    /**
     * A plain ChainableIntent uses its own options, which may be null. Tab intents always get
     * single-top with popUpTo, and any other implementation navigates with null options.
     */
    private fun IChainableIntent.createNavOptionsForDestination(): NavOptions? {
        return when (this) {
            is ChainableIntent -> parcelableNavOptions?.navOptions
            is TabChainableIntent -> this.createNavOptionsForDestinationTab()
            else -> null
        }
    }

    /**
     * Tab navigation always pops back to the tab's own destination, keeping it, and launches
     * single-top so the existing entry is reused. Only the four animations come from the custom
     * options; their other settings are replaced.
     */
    private fun TabChainableIntent.createNavOptionsForDestinationTab(): NavOptions {
        val customOptions = parcelableNavOptions?.navOptions
        if (customOptions == null) {
            val defaultNavOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(destinationId, false)
                .build()
            return defaultNavOptions
        }

        val updatedNavOptions = NavOptions.Builder()
            .setEnterAnim(customOptions.enterAnim)
            .setExitAnim(customOptions.exitAnim)
            .setLaunchSingleTop(true)
            .setPopEnterAnim(customOptions.popEnterAnim)
            .setPopExitAnim(customOptions.popExitAnim)
            .setPopUpTo(destinationId, false)
            .build()
        return updatedNavOptions
    }

    /**
     * Returns true only when the intent was consumed here, which tells the caller to skip
     * navigate.
     */
    private fun tryToHandleAlreadyPresentDestination(chainableIntent: IChainableIntent, fragment: Fragment): Boolean {
        val navController = fragment.findNavController()
        if (navController.isDestinationAlreadyPresent(chainableIntent)) {
            fragment.tryToHandleChainableIntent(chainableIntent)
            return true
        }
        return false
    }

    private fun NavController.isDestinationAlreadyPresent(chainableIntent: IChainableIntent): Boolean {
        return currentDestination?.id == chainableIntent.destinationId
    }

    private fun Fragment.tryToHandleChainableIntent(chainableIntent: IChainableIntent) {
        tryGetPrimaryNavigationFragment(this)?.run {
            // The arguments are replaced with a bundle that holds only this intent, so
            // handleChainableIntent sees the new intent. When no fragment is found, the intent is
            // dropped and an error is logged.
            arguments = chainableIntent.getBundleFrom()
            handleChainableIntent()
        } ?: run {
            LoggerFactory.get.error(
                "DeepLinkIntentExecutor",
                "Could not resolve fragment to handle ChainableIntent"
            )
        }
    }

    /**
     * Walks up the parent chain until some fragment manager's primary navigation fragment is a
     * CyraNexFragment. Returns null after the top-level fragment.
     */
    private tailrec fun tryGetPrimaryNavigationFragment(fragment: Fragment?): CyraNexFragment? {
        if (fragment == null) return null
        // This checks the manager that holds the fragment, so the fragment itself is returned when
        // it is that manager's primary navigation fragment.
        val primaryNavFragment = fragment.parentFragmentManager.primaryNavigationFragment as? CyraNexFragment
        if (primaryNavFragment != null) return primaryNavFragment
        return tryGetPrimaryNavigationFragment(fragment.parentFragment)
    }

    /**
     * Uses the same key that getCurrentChainableIntentFrom reads.
     */
    private fun IChainableIntent.getBundleFrom(): Bundle =
        bundleOf(CURRENT_CHAINABLE_INTENT_KEY to this)

    private fun PopToAndDoIntent.getBundleFrom(): Bundle =
        bundleOf(CURRENT_POP_TO_AND_DO_INTENT_KEY to this)

    companion object {
        // Returns null when the bundle holds nothing under the key.
        fun getCurrentChainableIntentFrom(bundle: Bundle): IChainableIntent? =
            bundle.getParcelable(CURRENT_CHAINABLE_INTENT_KEY)

        fun getCurrentPopToAndDoIntentFrom(bundle: Bundle): PopToAndDoIntent? =
            bundle.getParcelable(CURRENT_POP_TO_AND_DO_INTENT_KEY)

        private const val CURRENT_CHAINABLE_INTENT_KEY = "CurrentChainableIntent"
        private const val CURRENT_POP_TO_AND_DO_INTENT_KEY = "CurrentPopToAndDoIntent"
    }
}
