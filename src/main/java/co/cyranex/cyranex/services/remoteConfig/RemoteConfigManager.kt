/*
 * Turns remote values into the app's Config through two lazy app-scope jobs. The fetch job waits
 * up to five seconds for both Firebase fetchAndActivate and Leanplum's variables, builds a Config
 * from the active values, and saves its JSON without waiting. The init job prefers the Config
 * persisted under "remoteConfig" and waits for the fetch only when none decodes. Failures in
 * either job end in a plain Config(), so config is assigned once the init job finishes. The
 * companion resolves the manager from the injector and forwards calls to it.
 */
package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import co.cyranex.core.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.rewedigital.katana.Key

const val REMOTE_CONFIG_SERVICES_TIMEOUT_IN_MILLIS = 5000L

private const val TAG = "RemoteConfigManager"

class RemoteConfigManager
    (
    private val cyranexDataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider,
    private val userUseCase: Lazy<IUserUseCase>
) : IRemoteConfigManager {
    // Assigned only by initializeConfig; reading it before waitForConfig has finished throws,
    // which the companion's config catches.
    override lateinit var config: Config

    // LAZY: runs on start() or on the first await, whichever comes first; async keeps its result,
    // so the fetch runs at most once per manager and every await gets the same Config.
    private val getFreshRemoteConfigJob =
        appScopeProvider.appScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            fetchFreshRemoteConfigAndSaveToPersistence()
        }

    // Started by the first waitForConfig; later and concurrent callers await the same run.
    private val initializeConfigJob =
        appScopeProvider.appScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
            initializeConfig()
        }

    override fun start() {
        getFreshRemoteConfigJob.start()
    }

    override suspend fun waitForConfig() {
        initializeConfigJob.await()
    }

    override fun launchRemoteConfigDependentTasks() {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // Experiments come straight from Remote Config, and a Leanplum user ID is passed
                // on only when it is non-null; any failure is logged at debug level and dropped.
                userUseCase.value.setRemoteConfigExperiments(FirebaseRemoteConfigService.getExperiments())

                LeanplumService.userId?.let {
                    userUseCase.value.setLeanplumUserId(it)
                }
            } catch (e: Throwable) {
                LoggerFactory.get.debug(
                    tag = "RemoteConfigManager",
                    "Failed to run remote config dependent tasks - $e"
                )
            }
        }
    }

    override suspend fun getNonPredefinedStringParameter(key: String): String =
        withContext(Dispatchers.Default) {
            // Waits for the fetch, starting it if needed, so the read sees activated values; the
            // key is then read live through Config's getters rather than from config.
            getFreshRemoteConfigJob.await()
            Config.getStringForKey(key)
        }

    override suspend fun getNonPredefinedLongParameter(key: String): Long =
        withContext(Dispatchers.Default) {
            getFreshRemoteConfigJob.await()
            Config.getLongForKey(key)
        }

    override suspend fun getNonPredefinedBooleanParameter(key: String): Boolean =
        withContext(Dispatchers.Default) {
            getFreshRemoteConfigJob.await()
            Config.getBooleanForKey(key)
        }

    private suspend fun initializeConfig() {
        if (::config.isInitialized) {
            return
        }

        withContext(Dispatchers.Default) {
            try {
                LoggerFactory.get.debug(
                    tag = "RemoteConfigManager",
                    "Reading config from persistence..."
                )
                cyranexDataPersistor
                    .loadAsString("remoteConfig")
                    ?.let {
                        // A missing string or a null decode result leaves the chain null and falls
                        // through to the run block; the second let ends in an assignment and so
                        // returns Unit, which is non-null and skips that block.
                        JsonSerializer.decodeFromStringNullable<Config>(it, null, JsonSerializer.LogType.EnabledHideEncodedString)
                    }
                    ?.let {
                        LoggerFactory.get.info(
                            tag = "RemoteConfigManager",
                            "Found existing config in persistence"
                        )
                        config = it
                    } ?: run {
                    LoggerFactory.get.info(
                        tag = "RemoteConfigManager",
                        "No existing config found in persistence, waiting for a fresh remote config..."
                    )
                    // The fetch job catches its own failures and returns Config(), so this await
                    // yields either a fresh Config or a fallback one.
                    config = getFreshRemoteConfigJob.await()
                    LoggerFactory.get.info(
                        tag = "RemoteConfigManager",
                        "Done waiting for a fresh remote config"
                    )
                }
            } catch (e: Throwable) {
                LoggerFactory.get.error(tag = "RemoteConfigManager", "Failed to wait for config - $e")
                // If anything above throws, such as the load, config becomes a Config built from
                // whatever values the services currently hold.
                config = Config()
            }
        }
    }

    private suspend fun fetchFreshRemoteConfigAndSaveToPersistence() = try {
        withContext(Dispatchers.IO) {
            LoggerFactory.get.debug(
                tag = "RemoteConfigManager",
                "Fetching a fresh remote config..."
            )

            // Both deferreds are awaited together under the timeout; if either takes longer than
            // 5000 ms or fails, the catch below returns a Config() that is never saved.
            withTimeout(5_000L) {
                awaitAll(
                    FirebaseRemoteConfigService.fetchAndActivateRemoteConfig(),
                    LeanplumService.getAllVars()
                )
            }

            LoggerFactory.get.debug(
                tag = "RemoteConfigManager",
                "Successfully got a fresh remote config"
            )
            val newConfig = Config()

            // Fire-and-forget: the fresh Config is returned without waiting for the save.
            launchSaveConfigToPersistence(newConfig)
            return@withContext newConfig
        }
    } catch (e: Throwable) {
        LoggerFactory.get.error(
            tag = "RemoteConfigManager",
            "Failed to fetch a fresh remote config - $e"
        )
        // Built from whatever values the services hold at this point, and never persisted.
        Config()
    }

    private fun launchSaveConfigToPersistence(config: Config) {
        appScopeProvider.appScope.launchAndForget {
            try {
                LoggerFactory.get.debug(
                    tag = "RemoteConfigManager",
                    "Saving config to persistence..."
                )
                // Written under the same "remoteConfig" key that initializeConfig loads, so a
                // later initializeConfig restores this Config.
                cyranexDataPersistor.saveString(
                    JsonSerializer.encodeToString(config),
                    "remoteConfig"
                )
                LoggerFactory.get.debug(
                    tag = "RemoteConfigManager",
                    "Successfully saved config to persistence"
                )
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    tag = "RemoteConfigManager",
                    "Failed to save config to persistence - $e"
                )
            }
        }
    }

    companion object {
        /**
         * Resolved from the app injector on first use and kept for the life of the companion.
         */
        private val remoteConfigManager: IRemoteConfigManager by lazy {
            CyraNexApp.appInjector.context.findInstanceOrThrow(
                Key.of(IRemoteConfigManager::class.java, null),
                false
            ).value
        }

        /**
         * Captured on first access: if that happens before the manager's config is assigned, the
         * fallback Config() is cached, and every later read through the companion gets it rather
         * than the persisted or fetched one.
         */
        val config: Config by lazy {
            try {
                remoteConfigManager.config
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    tag = "RemoteConfigManager",
                    "Failed to get lateinit config, using a default one - ${e.stackTraceString}"
                )
                Config()
            }
        }

        fun start() = remoteConfigManager.start()

        fun launchRemoteConfigDependentTasks() =
            remoteConfigManager.launchRemoteConfigDependentTasks()

        suspend fun waitForConfig() = remoteConfigManager.waitForConfig()

        suspend fun getNonPredefinedStringParameter(key: String) =
            remoteConfigManager.getNonPredefinedStringParameter(key)

        suspend fun getNonPredefinedLongParameter(key: String) =
            remoteConfigManager.getNonPredefinedLongParameter(key)

        suspend fun getNonPredefinedBooleanParameter(key: String) =
            remoteConfigManager.getNonPredefinedBooleanParameter(key)

        /**
         * Read the Remote Config value alone, without Leanplum.
         */
        fun getStringForKey(key: String) = FirebaseRemoteConfigService.getStringForKey(key)

        fun getLongForKey(key: String) = FirebaseRemoteConfigService.getLongForKey(key)

        fun getBooleanForKey(key: String) = FirebaseRemoteConfigService.getBooleanForKey(key)

        fun fetchAndActivateRemoteConfig() = FirebaseRemoteConfigService.fetchAndActivateRemoteConfig()
    }
}
