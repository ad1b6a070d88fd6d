// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
// serves: it serves the defaults that the app sets, read the way Firebase reads them, and a fetch
// GETs the template's values as {"entries": {key: value}} from <origin>/fetch, the origin being
// the JVM system property cyranex.remoteconfig.origin; activated values win over the defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    private val defaults = ConcurrentHashMap<String, String>()
    private val activated = ConcurrentHashMap<String, String>()

    /**
     * The settings only pace fetches from the server; every fetch here asks it.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Completes with true when the fetched values differ from the active ones and were activated;
     * fails when the origin is not set or the server can't be reached.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val completion = TaskCompletionSource<Boolean>()
        executor.execute {
            try {
                val fetched = fetch()
                val changed = fetched != activated.toMap()
                activated.clear()
                activated.putAll(fetched)
                completion.setResult(changed)
            } catch (exception: Exception) {
                completion.setException(exception)
            }
        }
        return completion.task
    }

    private fun fetch(): Map<String, String> {
        val origin = System.getProperty(ORIGIN_PROPERTY)
            ?: throw FirebaseException("Remote Config fetch: the system property $ORIGIN_PROPERTY is not set")
        val connection = URL("${origin.trimEnd('/')}/fetch").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw FirebaseException("Remote Config fetch failed with HTTP ${connection.responseCode}")
            }
            val entries = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).optJSONObject("entries")
            return entries?.keys()?.asSequence()?.associateWith { entries.get(it).toString() }.orEmpty()
        } finally {
            connection.disconnect()
        }
    }

    private fun value(key: String): String? = activated[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = value(key)?.trim()?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = value(key)?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getKeysByPrefix(prefix: String): Set<String> = (defaults.keys + activated.keys).filterTo(sortedSetOf()) { it.startsWith(prefix) }

    companion object {
        const val ORIGIN_PROPERTY = "cyranex.remoteconfig.origin"

        private val instance = FirebaseRemoteConfig()
        private val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "remote-config").apply { isDaemon = true } }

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
