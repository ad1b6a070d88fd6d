/*
 * MainActivity hosts the root navigation graph and starts the app session. A caller launches it
 * through startWithDeepLinkStepQueue, which stores a JSON string in the intent. onCreate decodes
 * that string into deepLinkStepQueue, sets up the status bar and the connectivity banner, and
 * starts the view model's background work. It also registers with DeepLinkStore, so
 * consumeDeepLink can route later deep links through MainNavigationFragment. onDestroy undoes the
 * registration and cancels activityJob, which ends every coroutine launched in this activity's own
 * CoroutineScope.
 */
package co.cyranex.cyranex.infra.mainActivity.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ActivityMainBinding
import co.cyranex.cyranex.infra.ColdStartExecutor
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.infra.connectivityStatus.ui.ConnectivityStatusBannerView
import co.cyranex.cyranex.infra.deepLink.DeepLinkStepQueue
import co.cyranex.cyranex.infra.deepLink.DeepLinkStore
import co.cyranex.cyranex.infra.deepLink.IDeepLinkNavigationHost
import co.cyranex.cyranex.infra.mainActivity.di.IMainActivityInjectable
import co.cyranex.cyranex.infra.mainNavigation.ui.MainNavigationFragment
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.utils.setStatusBarThemeByColor
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.rewedigital.katana.androidx.viewmodel.viewModel
import kotlin.coroutines.CoroutineContext

class MainActivity :
    CyraNexActivity(),
    CoroutineScope,
    IScopeProvider,
    IMainActivityInjectable,
    IDeepLinkNavigationHost,
    DeepLinkStore.IDeepLinkConsumer {

    /**
     * coroutineContext reads this lateinit field, so launching in this scope before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var activityJob: Job
    /**
     * Assigned only in onCreate. It stays null when the intent has no queue extra or the JSON
     * fails to decode.
     */
    override var deepLinkStepQueue: DeepLinkStepQueue? = null
        private set
    private lateinit var viewBinding: ActivityMainBinding
    private val viewModel: MainActivityViewModel by viewModel()

    /**
     * Coroutines run on the UI thread as children of activityJob, so cancelling that job in
     * onDestroy cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + activityJob

    override val scope: MainActivity
        get() = this

    /**
     * The controller is looked up again on each access. It works only after setContentView has
     * attached the layout holding this host id.
     */
    private val navController: NavController
        get() = Navigation.findNavController(this, R.id.mainActivity_rootNavigationHost)

    companion object {
        // The key "deepLinkStepQueue" must match the one getDeepLinkStepQueue reads back.
        fun startWithDeepLinkStepQueue(context: Context, deepLinkStepQueueAsJsonString: String) {
            val intentExtras = bundleOf("deepLinkStepQueue" to deepLinkStepQueueAsJsonString)
            val intent = Intent(context, MainActivity::class.java).putExtras(intentExtras)
            ContextCompat.startActivity(context, intent, null)
        }

        // Returns null in three cases: the extra is absent, the decoder returns null, or decoding
        // throws.
        private fun getDeepLinkStepQueue(intent: Intent): DeepLinkStepQueue? {
            val deepLinkStepQueueAsJsonString = intent.getStringExtra("deepLinkStepQueue")
                ?: return null

            // A malformed queue is ignored rather than failing the activity start
            val deepLinkStepQueue: DeepLinkStepQueue? =
                try {
                    JsonSerializer.decodeFromStringNullableBlocking<DeepLinkStepQueue>(
                        deepLinkStepQueueAsJsonString
                    )
                } catch (e: Throwable) {
                    null
                }

            return deepLinkStepQueue
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The job is created before any call below can launch into this scope.
        activityJob = Job()
        deepLinkStepQueue = getDeepLinkStepQueue(intent)
        // The binding must exist before setupConnectivityBanner, which reads the banner view from
        // it.
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSystemStatusBar()
        setupConnectivityBanner()
        this.viewModel.sessionInterstitialAdInvoker.initWithActivity(this)
        // Adding the observer here lets it receive this activity's lifecycle events until
        // destruction.
        this.lifecycle.addObserver(viewModel.loggedInAppLifecycleObserver)
        registerAsDeepLinkConsumer()
        viewModel.observeOnChangeToOnlineConnectivity()
        viewModel.askForFundingChoiceConsentIfNeeded(this)
        viewModel.launchRemoveExpiringCacheItems()
        viewModel.launchRetrieveTimeZonesForSavedLocations()
        executeOnColdStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops DeepLinkStore from calling back into a destroyed activity.
        unregisterAsDeepLinkConsumer()
        viewModel.finalizeAnalytics()
        activityJob.cancel()
    }

    override fun onSupportNavigateUp() = navController.navigateUp()

    // region implementation of DeepLinkStore.IDeepLinkConsumer

    override fun consumeDeepLink(recentDeepLinkScheme: String) {
        // Launched on lifecycleScope rather than the activity scope, so the navigation is
        // cancelled when the lifecycle is destroyed.
        lifecycleScope.launchAndForget {
            MainNavigationFragment.openForDeepLinkHandling(navController, recentDeepLinkScheme)
        }
    }

    // endregion

    // region Private Functions

    private fun executeOnColdStart() {
        // The tasks are handed to ColdStartExecutor as a block instead of being run directly on
        // every onCreate.
        ColdStartExecutor.executeOnColdStart {
            LoggerFactory.get.debug("MainActivity", "Executing cold start tasks...")
            viewModel.loadActivitiesMetadata()
            viewModel.loadAlertsSettings()
            RemoteConfigManager.launchRemoteConfigDependentTasks()
        }
    }

    private fun setSystemStatusBar() {
        setStatusBarTextThemeByStatusBarColor(resources.getColor(R.color.colorStatusBar))
    }

    private fun setupConnectivityBanner() {
        viewBinding.mainActivityConnectivityStatusBannerView.listener =
            object : ConnectivityStatusBannerView.IConnectivityStatusBannerListener {
                override fun onRetryClick() {
                    viewModel.refreshConnectivityStateEvenIfUnstable()
                }

                // A null color from the banner falls back to colorStatusBar in
                // setStatusBarTextThemeByStatusBarColor.
                override fun onStatusBarColorChanged(color: Int?) {
                    setStatusBarTextThemeByStatusBarColor(color)
                }
            }

        lifecycleScope.launchAndForget {
            try {
                // Collection starts each time the activity reaches STARTED and is cancelled when
                // it drops below that state. As a result, the banner is updated only while the
                // activity is visible.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.connectivityState.collect { connectivityStatus ->
                        viewBinding.mainActivityConnectivityStatusBannerView.onConnectivityChanged(connectivityStatus)
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is the normal way this collector ends, for example on destroy, so
                // it returns quietly. Any other error is logged as a warning instead of crashing.
                if (e.isCoroutineCancellationException()) {
                    return@launchAndForget
                }
                LoggerFactory.get.warning("MainActivity", "Failed to observe connectivity state - $e")
            }
        }

        lifecycleScope.launchAndForget {
            try {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Uses the same STARTED-scoped pattern as the connectivity collector, this
                    // time for the selected location's request date.
                    viewModel.selectedLocationRequestDate.collect { requestDate ->
                        viewBinding.mainActivityConnectivityStatusBannerView.onSelectedLocationRequestDateChanged(requestDate)
                    }
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) {
                    return@launchAndForget
                }
                LoggerFactory.get.warning("MainActivity", "Failed to observe selected location request date - $e")
            }
        }
    }

    /**
     * The text theme is chosen from the given color, or from colorStatusBar when the color is
     * null. The bar itself is then made transparent so the content behind it shows through.
     */
    private fun setStatusBarTextThemeByStatusBarColor(@ColorInt color: Int?) {
        // lay the content out behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setStatusBarThemeByColor(color ?: resources.getColor(R.color.colorStatusBar))
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Paired with unregisterAsDeepLinkConsumer in onDestroy, so the activity is registered only
     * between creation and destruction.
     */
    private fun registerAsDeepLinkConsumer() {
        DeepLinkStore.registerDeepLinkConsumer(this)
    }

    private fun unregisterAsDeepLinkConsumer() {
        DeepLinkStore.unregisterDeepLinkConsumer(this)
    }

    // endregion
}
