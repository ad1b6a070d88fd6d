/*
 * Turns the remote-config floating ad setting into an enum value, matching case-insensitively and
 * falling back to None for any unknown string.
 */
package co.cyranex.cyranex.features.weatherForecast.floatingAdController.ui

import co.cyranex.cyranex.services.remoteConfig.RemoteVarsManager

enum class FloatingAdDisplayVersion(val stringValue: String) {
    None("a"),
    Show("b");

    companion object {
        private val DEFAULT = None

        fun getByRawValueOrDefault(stringValue: String): FloatingAdDisplayVersion =
            values().firstOrNull { it.stringValue.equals(stringValue, true) } ?: DEFAULT

        /**
         * Remote config is reread on every access, so shouldShowAd follows the latest fetched
         * value.
         */
        val versionByRemoteConfig get() = getByRawValueOrDefault(RemoteVarsManager.floatingAdDisplayVersion)

        val shouldShowAd get() = versionByRemoteConfig == Show
    }
}
