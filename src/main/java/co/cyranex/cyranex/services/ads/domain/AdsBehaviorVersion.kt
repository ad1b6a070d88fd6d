/*
 * Maps the remote config's ads behaviour letter to a mode, using NoAds when the letter is unknown.
 */
package co.cyranex.cyranex.services.ads.domain

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

enum class AdsBehaviorVersion(val stringValue: String)  {
    UserTriggered("A"),
    OnAppLoadOnly("B"),
    OnDelayedAppLoadOnly("C"),
    NoAds("D");

    companion object {
        val DEFAULT = NoAds
        /**
         * Lazy, so the remote config value is read once and later config changes are not picked
         * up.
         */
        val versionByRemoteConfig by lazy { getByRawValueOrDefault(RemoteConfigManager.config.adsBehaviorVersion) }
        val shouldShowUserTriggeredAds by lazy { versionByRemoteConfig == UserTriggered }

        /**
         * The match ignores case: "b" gives OnAppLoadOnly, while "E" or "" gives NoAds.
         */
        private fun getByRawValueOrDefault(stringValue: String) =
            values().firstOrNull { it.stringValue.equals(stringValue, ignoreCase = true) } ?: DEFAULT
    }
}
