package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.services.user.data.RemoteConfigExperiment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlinx.coroutines.tasks.asDeferred

object FirebaseRemoteConfigService {

    fun initializeRemoteConfig() {
        val remoteConfig = getFirebaseRemoteConfigInstance()

        // set configuration
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(getMinimumFetchIntervalInSeconds())
            .build()

        // Both this call and setDefaultsAsync run asynchronously and are not awaited, so reads
        // made straight after init may not see them yet.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // set default values
        remoteConfig.setDefaultsAsync(ConfigRemoteKeys.defaultValues)


    }

    /**
     * Notice that this method is uses Firebase getString, function,
     * which returns empty string in case a key doesn't exist.
     * That is why we have to set default values using "setDefaultAsync" function.
     */

    fun getStringForKey(key: String): String {
        return getFirebaseRemoteConfigInstance().getString(key)
    }

    /**
     * A missing key yields Firebase's static default: 0 here, false and 0.0 in the getters below.
     */
    fun getLongForKey(key: String): Long{
        return getFirebaseRemoteConfigInstance().getLong(key)
    }

    fun getBooleanForKey(key: String): Boolean{
        return getFirebaseRemoteConfigInstance().getBoolean(key)
    }

    fun getDoubleForKey(key: String): Double {
        return getFirebaseRemoteConfigInstance().getDouble(key)
    }

    /**
     * Returns a list of all the experiments, whose key entries start with "ex_",
     * followed by the ads display version.
     */
    fun getExperiments(): List<RemoteConfigExperiment> {
        // Prefix matches come first. The ads_display_version entry is always appended last, even
        // when that key has no value.
        return getFirebaseRemoteConfigInstance().getKeysByPrefix(EXPERIMENTS_KEY_PREFIX)
            .map { RemoteConfigExperiment(it, getFirebaseRemoteConfigInstance().getString(it)) }
            .toMutableList()
            .also {
                it.add(
                    RemoteConfigExperiment(
                        "ads_display_version",
                        getFirebaseRemoteConfigInstance().getString("ads_display_version")
                    )
                )
            }
    }

    /**
     * Completes with true only when newly fetched values were activated.
     */
    fun fetchAndActivateRemoteConfig() = getFirebaseRemoteConfigInstance().fetchAndActivate().asDeferred()

    private fun getFirebaseRemoteConfigInstance(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    private fun getMinimumFetchIntervalInSeconds(): Long {
        return REMOTE_CONFIG_MIN_FETCH_INTERVAL_SECONDS
    }
}

private const val TAG = "RemoteConfigManager"

private const val EXPERIMENTS_KEY_PREFIX = "ex_"

/**
 * 1800 seconds, i.e. at most one fetch every 30 minutes.
 */
private const val REMOTE_CONFIG_MIN_FETCH_INTERVAL_SECONDS = 1800L
private const val REMOTE_CONFIG_MIN_FETCH_INTERVAL_SECONDS_FOR_DEBUG_MODE = 1L
