// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
// serves: there is no server, so it serves the defaults that the app sets, read the way Firebase
// reads them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    private val values = ConcurrentHashMap<String, String>()

    /**
     * The settings only pace fetches from the server, which this stand-in has none of.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        values.clear()
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Completes with false: no fetched values are ever activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key] ?: ""

    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = values[key]?.trim()?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = values[key]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getKeysByPrefix(prefix: String): Set<String> = values.keys.filterTo(sortedSetOf()) { it.startsWith(prefix) }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
