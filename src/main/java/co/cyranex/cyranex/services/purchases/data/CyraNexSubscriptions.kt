/*
 * Turns purchased SKUs into an analytics plan label taken from remote config.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

object CyraNexSubscriptions {
    fun getPlanTypeForAnalyticsReporting(vararg skus: String): String {
        // The first config entry that matches any SKU wins, in config order; if none match, the
        // result is "N/A".
        return RemoteConfigManager.config.cyranexSubscriptionIdentifiers
            .firstOrNull { skus.contains(it.identifier) }
            ?.analyticsId ?: "N/A"
    }
}
