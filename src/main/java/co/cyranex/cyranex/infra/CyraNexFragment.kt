/*
 * Base fragment that gives subclasses a main-thread coroutine scope tied to the fragment's
 * lifetime, sends every back press through one overridable handler, and drives deep-link
 * navigation. On start it reads a chained intent from its arguments, checks that the nav
 * controller reached the expected destination, optionally switches tab, and then hands the next
 * intent to the view model. It also listens for a pop-to-and-do result under uniqueResultKey. On
 * resume, if it is the primary navigation fragment, it moves the host activity's deep link step
 * queue forward. A back press either pops, navigates up or finishes, or asks for a second press
 * within 2000 ms.
 */
package co.cyranex.cyranex.infra

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.infra.deepLink.DeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.IChainableIntent
import co.cyranex.cyranex.infra.deepLink.IDeepLinkNavigationHost
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.rewedigital.katana.androidx.viewmodel.viewModel

abstract class CyraNexFragment : Fragment(), CoroutineScope, IScopeProvider,
    ICyraNexFragmentInjectable, IPopToAndDoTargetable {

    /**
     * The fragment itself is the scope, so ActionInvoker and the view model receive this fragment
     * when they run deep-link actions.
     */
    override val scope: CyraNexFragment get() = this
    open val isDoubleBackToExit = false
    /**
     * Defaults to the subclass's simple name, so every instance of the same subclass listens on
     * the same request key.
     */
    override val uniqueResultKey: String by lazy { javaClass.simpleName }

    /**
     * Epoch milliseconds of the last press that showed the exit toast; null until the first press
     * in double-back mode.
     */
    private var backPressedTimeStamp: Long? = null
    /**
     * Created in onCreate; reading coroutineContext before that throws because the property is
     * lateinit.
     */
    private lateinit var fragmentJob: Job
    private var onResumeDeepLinkAction: (() -> Unit)? = null

    /**
     * Built during construction, before the viewModel delegate first reads it.
     */
    private val injector = createCyraNexFragmentInjector()

    private val viewModel: CyraNexFragmentViewModel by viewModel(injector)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh Job is created on every onCreate and cancelled in onDestroy, so coroutines
        // launched in this scope stop with the fragment.
        fragmentJob = Job()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the chained intent is
        // read again from the current arguments.
        handleDeepLinkIntents()
    }

    private fun handleDeepLinkIntents() {
        handleChainableIntent()
        handlePopAndDoIntent()
    }

    override fun onResume() {
        super.onResume()
        // The step queue is advanced before any stored resume action runs.
        handleDeepLinking()
        onResumeDeepLinkAction?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentJob.cancel()
    }

    /**
     * Each read combines the main dispatcher with the current job, so launched work runs on the UI
     * thread and is cancelled together with the fragment.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + fragmentJob

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; it
        // is created enabled, so it takes every back press while the view exists.
        this.activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBackPress()
            }
        )
    }

    /**
     * Behavior for on back pressed
     * can be overridden for different functionality
     */
    @SuppressWarnings("WeakerAccess")
    open fun handleBackPress() {
        if (isDoubleBackToExit) {
            handleTwiceToExit()
        } else {
            // default behavior
            handleRegularBackPress()
        }
    }

    //region chain deep link intent

    fun handleChainableIntent() {
        // Without arguments, or without a chained intent in them, nothing happens.
        val deepLinkArgs = this.arguments ?: return
        val currentChainableIntent = DeepLinkIntentExecutor.getCurrentChainableIntentFrom(deepLinkArgs) ?: return

        // Verify that the navigation was properly executed
        // before we continue with the next deep link action.
        if (findNavController().currentDestination == null
            || currentChainableIntent.destinationId != findNavController().currentDestination!!.id
        ) handleBackPress()

        // Later reads of arguments, including the next onStart, see the chained bundle instead of
        // the bundle that held the chain.
        arguments = currentChainableIntent.bundle // the chained intent's bundle becomes this fragment's arguments

        if (shouldNavigateToTab(currentChainableIntent)) {
            // If the tab switch reports failure, the next deep link intent is not executed.
            if (navigateToTab(currentChainableIntent)) executeNextDeepLinkIntent(currentChainableIntent) else return
        } else {
            executeNextDeepLinkIntent(currentChainableIntent)
        }
    }

    private fun executeNextDeepLinkIntent(currentChainableIntent: IChainableIntent) {
        viewModel.executeDeepLinkIntent(currentChainableIntent.nextDeepLinkIntent, scope)
    }

    /**
     * Returns false unless this fragment is ITabNavigatable and the intent is a
     * TabChainableIntent; otherwise it returns the subclass's navigateToTab result.
     */
    private fun navigateToTab(chainableIntent: IChainableIntent) = (this as? ITabNavigatable)?.let {
        (chainableIntent as? TabChainableIntent)?.let { tabChainableIntent ->
            it.navigateToTab(tabChainableIntent.tabId, chainableIntent.bundle)
        } ?: false
    } ?: false

    private fun shouldNavigateToTab(chainableIntent: IChainableIntent) = this is ITabNavigatable &&
            chainableIntent is TabChainableIntent
    //endregion

    //region chain pop and do intent

    private fun handlePopAndDoIntent() = setFragmentResultListener(requestKey = uniqueResultKey) { _, result ->
        val currentPopToAndDoIntent = DeepLinkIntentExecutor.getCurrentPopToAndDoIntentFrom(result) ?: return@setFragmentResultListener

        // The action runs only when the current destination is the one the intent pops to; in
        // every other case, including a null destination, a back press is performed instead.
        if (
            findNavController().currentDestination != null && currentPopToAndDoIntent.popToDestinationId == findNavController().currentDestination!!.id
        ) ActionInvoker.invoke(currentPopToAndDoIntent.schemeToDo, scope)

        else handleBackPress()
    }
    //endregion



    private fun handleDeepLinking() {
        (this.activity as? IDeepLinkNavigationHost)?.also {
            // Only the primary navigation fragment processes the queue, so sibling fragments in
            // the same manager do not navigate as well.
            if (this === currentlyDisplayedNavigationFragment()) {
                handleDeepLinkStepQueue(it)
            }
        }
    }

    private fun handleDeepLinkStepQueue(hostActivity: IDeepLinkNavigationHost) {
        // With no current destination or no queue on the host, nothing happens.
        findNavController().currentDestination?.also { currentDestination ->
            val currentFragmentId = currentDestination.id
            hostActivity.deepLinkStepQueue?.also { deepLinkStepQueue ->
                val deepLinkStepForFragment =
                    deepLinkStepQueue.getDeepLinkStepForFragment(currentFragmentId)

                deepLinkStepForFragment?.also { deepLinkStep ->
                    if (currentFragmentId != deepLinkStep.destinationId) {
                        try {
                            // Navigates only when the step's destination differs from the current
                            // one, so resuming on the target destination does not navigate again.
                            findNavController().navigate(deepLinkStep.destinationId)
                        } catch (throwable: Throwable) {
                            // If deep linking fails in the process we don't want to crash.
                            LoggerFactory.get.error(
                                "CyraNexFragment",
                                "Failed to navigate to deep link step destination " +
                                        "(destination id = ${deepLinkStep.destinationId}) - $throwable"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun currentlyDisplayedNavigationFragment(): Fragment? {
        return parentFragmentManager.primaryNavigationFragment
    }

    /**
     * Navigates back to correct NavController state
     */
    private fun handleRegularBackPress() {
        // Outside a NavHost, looking up the controller throws; the activity is then finished.
        val navController = try {
            NavHostFragment.findNavController(this)
        } catch (throwable: Throwable) {
            this.activity?.finish()
            return
        }

        // Try pop back stack
        var success = navController.popBackStack()
        // popBackStack fails when nothing is left to pop; navigateUp is tried next.
        if (!success) {
            // Else navigate up
            success = navController.navigateUp()
            // The activity is finished only if the fragment manager's own back stack is empty as
            // well.
            if (!success && parentFragmentManager.backStackEntryCount == 0) {
                // Else Finish Activity
                this.activity?.finish()
            }
        }
    }

    /**
     * Handle exit application on two back presses
     */
    private fun handleTwiceToExit() =
        // check if time era has passed
        backPressedTimeStamp?.let { timeStamp ->
            if (SystemDate.now().time < timeStamp + 2000) {
                // For example, a first press at 10000 stores 10000; a second press at 11500 is
                // below 12000 and finishes the activity, while one at 12500 shows the toast again
                // and stores 12500.
                tryCancelExitToast()
                activity?.finish()
            } else {
                // notify user it's a double press process
                pressAgainToExit()
            }
        } ?: pressAgainToExit()

    private fun pressAgainToExit() {
        tryShowExitToast()
        // The timestamp is recorded even when no toast can be shown.
        backPressedTimeStamp = SystemDate.now().time
    }

    /**
     * When the activity is not a CyraNexActivity, no toast appears.
     */
    private fun tryShowExitToast() = (activity as? CyraNexActivity)?.tryShowExitToast()

    private fun tryCancelExitToast() = (activity as? CyraNexActivity)?.tryCancelExitToast()
}
