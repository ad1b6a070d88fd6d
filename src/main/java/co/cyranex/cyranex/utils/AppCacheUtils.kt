/*
 * Wipes the app's data directory once each time APP_CACHE_VERSION is raised. The stored version
 * lives in the default shared preferences. autoClearApplicationData compares it with the constant,
 * deletes data when the stored value is lower, and then records the current version. On a first
 * run with nothing stored, it only records the version and deletes nothing.
 */
package co.cyranex.cyranex.utils

import android.preference.PreferenceManager
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.utils.extensions.deleteFileOrDir
import java.io.File

object AppCacheUtils {
    private const val APP_CACHE_VERSION = 2
    private const val APP_CACHE_VERSION_KEY = "AppCacheVersionKey"
    private const val NO_APP_CACHE_VERSION = -1
    private const val LIB = "lib"

    fun autoClearApplicationData(cyraNexApp: CyraNexApp) {
        if (shouldClearApplicationData(cyraNexApp)) {
            clearApplicationData(cyraNexApp)
            // The version is recorded after deletion, so the next start sees the current value and
            // skips clearing.
            updatedCacheVersionToLatest(cyraNexApp)
        }
    }

    private fun shouldClearApplicationData(cyraNexApp: CyraNexApp): Boolean {
        val currentCacheVersion = PreferenceManager
            .getDefaultSharedPreferences(cyraNexApp)
            .getInt(
                APP_CACHE_VERSION_KEY,
                NO_APP_CACHE_VERSION
            )

        return when (currentCacheVersion) {
            NO_APP_CACHE_VERSION -> {
                // A fresh install has nothing to clear, so the version is written directly. A
                // stored -1 gives false, while a stored 1 gives true as long as the constant is 2.
                updatedCacheVersionToLatest(cyraNexApp)
                false
            }
            else -> currentCacheVersion < APP_CACHE_VERSION
        }
    }

    private fun updatedCacheVersionToLatest(cyraNexApp: CyraNexApp) {
        PreferenceManager.getDefaultSharedPreferences(cyraNexApp)
            .edit()
            .putInt(APP_CACHE_VERSION_KEY, APP_CACHE_VERSION)
            .apply()
    }

    // Deletes everything in the app's data directory except the lib folder.
    private fun clearApplicationData(cyraNexApp: CyraNexApp) {
        val cacheDirectory = cyraNexApp.cacheDir
        // The parent of cacheDir is the app's data directory, which holds siblings such as files
        // and shared_prefs.
        val applicationDirectory = File(cacheDirectory.parent)
        if (applicationDirectory.exists()) {
            applicationDirectory.list()!!.forEach { childName ->
                if (childName != LIB) {
                    File(applicationDirectory, childName).deleteFileOrDir()
                }
            }
        }
    }
}
