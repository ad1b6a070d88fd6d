/*
 * Sets up the app process at start. It registers JSON serializers when the instance is built, then
 * onCreate runs a fixed sequence: tracing, logging, the dependency component, a one-time removal
 * of an old preferences file, analytics, remote config and attribution. The dependency component
 * is stored in the companion's appInjector, so every step that calls appInjector.get must come
 * after it is assigned, and logging is created first because later steps log through
 * LoggerFactory.get. When the wait for remote config ends, whether it succeeds or fails, startFlow
 * clears cached data, registers the process lifecycle observer and applies the saved theme. The
 * widget providers are enabled in the package manager at the end of onCreate.
 */
package co.cyranex.cyranex.infra.app

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ProcessLifecycleOwner
import co.cyranex.api.coralogixApi.CoralogixApiFactory
import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import co.cyranex.cyranex.features.widgets.airQuality.domain.AirQualityWidgetProvider
import co.cyranex.cyranex.features.widgets.daily.domain.DailyWidgetProvider
import co.cyranex.cyranex.features.widgets.hourly.domain.HourlyWidgetProvider
import co.cyranex.cyranex.infra.app.di.ICyraNexAppInjectable
import co.cyranex.cyranex.infra.logger.coralogix.CoralogixComputerNameProvider
import co.cyranex.cyranex.infra.logger.logcat.LogcatShouldLogProvider
import co.cyranex.cyranex.services.analytics.IAnalyticsReporting
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.services.attribution.appsFlyer.AppsFlyer
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.remoteConfig.FirebaseRemoteConfigService
import co.cyranex.cyranex.services.remoteConfig.LeanplumService
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.AppCacheUtils
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.TraceManager
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.LoggerLevel
import co.cyranex.core.logger.coralogix.CoralogixLoggerDestination
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.logger.logcat.LogcatLoggerDestination
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.core.serialization.serializers.AnySerializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.rewedigital.katana.Component

@Suppress("unused")
class CyraNexApp : Application(), ICyraNexAppInjectable {

    /**
     * Runs in the instance initializer, before onCreate, so the contextual serializers are
     * registered before any step of onCreate can serialize JSON.
     */
    init {
        applyKotlinxSerializers()
    }

    override fun onCreate() {
        super.onCreate()
        TraceManager.startAppDurationTraces()
        setStrictModeIfNeeded()
        initializeLogger()
        // Must run before any appInjector.get below, because reading the lateinit appInjector
        // before it is assigned throws UninitializedPropertyAccessException.
        appInjector = createInjector()
        // Blocks the main thread, so onCreate does not continue until the marker check and any
        // file deletion have finished.
        removePotentialCorruptedSecuredToken()
        initializeAnalytics()
        initLeanplumService()
        initFirebaseRemoteConfigService()
        initRemoteConfigManager()
        initAppsFlyer()
        // Only launches a coroutine, so onCreate goes on to the widget step without waiting for
        // remote config.
        waitForRemoteConfig()
        allowWidgetsToAllApiVersions()
    }

    /**
     * Each read builds a context through LocaleUtils.updateConfig with the current locale, and
     * falls back to the Application itself when that returns null.
     */
    override val appContext: Context
        get() = LocaleUtils.updateConfig(this, LocaleUtils.currentLocale) ?: this

    /**
     * GlobalScope is never cancelled, so coroutines launched here can run for as long as the
     * process lives.
     */
    override val appScope: CoroutineScope
        get() = GlobalScope

    private fun applyKotlinxSerializers() {
        KotlinXJsonSerializerProvider.addContextualSerializer(AnySerializer)
        KotlinXJsonSerializerProvider.addContextualSerializer(ForecastFeedComponentSerializer)
    }

    private fun waitForRemoteConfig() {
        // Main.immediate starts the coroutine at once when the caller is already on the main
        // thread, and it runs until its first suspension.
        appScope.launchAndForget(Dispatchers.Main.immediate) {
            try {
                RemoteConfigManager.waitForConfig()
                startFlow()
            } catch (error: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to wait for remote config, starting normal flow regardless... - $error")
                startFlow()
            }
        }
    }

    private fun allowWidgetsToAllApiVersions() {
        val allWidgetProviders = listOf(
            AirQualityWidgetProvider::class.java,
            DailyWidgetProvider::class.java,
            HourlyWidgetProvider::class.java
        )

        // Every provider gets true, so each one is set to ENABLED on every launch, whatever state
        // it had before.
        allWidgetProviders.forEach {
            setWidgetEnabled(it, true)
        }
    }

    private fun setWidgetEnabled(widget: Class<*>, isEnabled: Boolean) {
        // For example, true gives COMPONENT_ENABLED_STATE_ENABLED and false gives
        // COMPONENT_ENABLED_STATE_DISABLED.
        val enabledFlag =
            if (isEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        packageManager.setComponentEnabledSetting(
            ComponentName(this, widget),
            enabledFlag,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun startFlow() {
        autoClearApplicationData()
        registerAppLifecycleObserver()
        setAppTheme()
    }

    private fun initLeanplumService() {
        LeanplumService.init(this)
    }

    private fun initFirebaseRemoteConfigService() {
        FirebaseRemoteConfigService.initializeRemoteConfig()
    }

    private fun initRemoteConfigManager() {
        RemoteConfigManager.start()
    }

    private fun initAppsFlyer() {
        // Each of the four appInjector.get calls resolves its type from the matching parameter of
        // AppsFlyer.init.
        AppsFlyer.init(
            this,
            appInjector.get(),
            appInjector.get(),
            appInjector.get(),
            appInjector.get(),
        )
    }

    private fun initializeLogger() {
        // Logcat receives VERBOSE and above when shouldLog allows it, and the remote destination
        // receives only INFO and above.
        LoggerFactory.create(arrayOf(
            LogcatLoggerDestination(
                minimumLevel = LoggerLevel.VERBOSE,
                shouldLog = LogcatShouldLogProvider.shouldLog(),
            ),
            CoralogixLoggerDestination(
                coralogixApi = CoralogixApiFactory.get,
                applicationName = "CyraNex",
                subsystemName = "android",
                computerName = CoralogixComputerNameProvider.computerName,
                minimumLevel = LoggerLevel.INFO,
            ),
        ))
        // Adds the build number to the logger context, so later log entries can carry it.
        LoggerFactory.get.addToContext(getBuildNumber())
    }

    /**
     * The two-argument getPackageInfo is deprecated on newer API levels, and PackageInfoCompat
     * reads the full long version code on every level.
     */
    @Suppress("DEPRECATION")
    private fun getBuildNumber(): Map<String, Any> {
        return mapOf("buildNumber" to PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)))
    }

    private fun initializeAnalytics() {
        appInjector.get<IAnalyticsReporting>().init(this)
        // Runs after the reporting service's init, so the launch event is tracked by an
        // initialized service.
        Tracked.Lifecycle.Events.ApplicationLaunched().track()
    }

    private fun autoClearApplicationData() {
        AppCacheUtils.autoClearApplicationData(this)
    }

    private fun registerAppLifecycleObserver() {
        val lifecycleObserver = appInjector.get<IAppLifecycleObserver>()
        // ProcessLifecycleOwner sends ON_START and ON_STOP for the app as a whole, not for single
        // activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    private fun setAppTheme() {
        val appThemeUseCase = appInjector.get<IAppThemeUseCase>()
        // Reading and applying the theme happen off the main thread, in a coroutine that is not
        // awaited.
        appScope.launchAndForget(Dispatchers.Default) {
            val appThemeMode = appThemeUseCase.getAppTheme()
            appThemeUseCase.setAppTheme(appThemeMode, resources)
        }
    }

    private fun removePotentialCorruptedSecuredToken() = runBlocking {
        try {
            LoggerFactory.get.debug(TAG, "removing potential corrupted secured token...")
            val dataPersistor = appInjector.get<ICyranexDataPersistor>()
            val isAlreadyRemovedSecuredTokenPreferences =
                dataPersistor.loadAsString(REMOVED_POTENTIAL_CORRUPTED_SECURED_TOKEN_FILE_NAME) != null
            // The marker is checked first, so once it is saved the file is never checked or
            // deleted again.
            when {
                isAlreadyRemovedSecuredTokenPreferences -> {
                    LoggerFactory.get.debug(TAG, "already removed potential corrupted secured token")
                    return@runBlocking
                }
                isSecuredTokenPreferencesFileExists() -> {
                    LoggerFactory.get.debug(TAG, "secured token preferences file exists, removing...")
                    // The Boolean returned by delete is ignored; the marker is saved below either
                    // way.
                    removeSecuredTokenPreferencesFile()
                    LoggerFactory.get.debug(TAG, "removed secured token preferences file")
                }
                else -> {
                    LoggerFactory.get.debug(TAG, "secured token preferences file doesn't exists")
                }
            }
            // The stored value only marks that this cleanup already ran
            dataPersistor.saveString("don't care", REMOVED_POTENTIAL_CORRUPTED_SECURED_TOKEN_FILE_NAME)
            LoggerFactory.get.debug(TAG, "finished removing potential corrupted secured token")
        } catch (error: Throwable) {
            // Errors are logged and swallowed so that onCreate continues. A failure before the
            // marker is saved makes the cleanup run again on the next launch.
            LoggerFactory.get.error(TAG, "Failed to remove potential corrupted secured token - $error")
        }
    }

    private fun isSecuredTokenPreferencesFileExists() = getSecuredTokenPreferencesFile().exists()

    private fun removeSecuredTokenPreferencesFile() = getSecuredTokenPreferencesFile().delete()

    /**
     * Resolves to dataDir/shared_prefs/SecurePreferences.xml under the app's data directory.
     */
    private fun getSecuredTokenPreferencesFile(): File =
        File(File(appContext.applicationInfo.dataDir, SHARED_PREFS_DIR_NAME), "SecurePreferences.xml");

    private fun setStrictModeIfNeeded() {}

    companion object {
        /**
         * Assigned only in onCreate through the private setter. Other code can read it only after
         * onCreate has run.
         */
        lateinit var appInjector: Component
            private set
    }
}
