/*
 * Matches internal URIs whose path is "/purchase/open" and returns a deferred action that, when
 * run, launches a coroutine in the fragment's lifecycle scope to open a purchase modal. The
 * version name comes from either a remote config parameter named by the URI or the iap_vm_version
 * query parameter. The modal is then looked up by that version in the JSON map held in the
 * "iap_vm" remote config value, on the Default dispatcher. Failures other than cancellation are
 * logged as warnings, and the companion builds the URIs this matcher accepts.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.features.purchaseModal.domain.PurchaseModal
import co.cyranex.cyranex.features.purchaseModal.ui.PurchaseModalFragment
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

class OpenPurchaseModalFromRemoteActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        // Returning null lets other matchers handle every other path.
        if (scheme.path != "/purchase/open") return null
        return {
            fragment.lifecycleScope.launchAndForget {
                try {
                    // A missing version or an unknown modal ends the action quietly, with no modal
                    // and no log.
                    val version = getPurchaseModalVersion(scheme) ?: return@launchAndForget
                    val purchaseModal = getPurchaseModalByVersion(version) ?: return@launchAndForget
                    PurchaseModalFragment.open(fragment, purchaseModal)
                } catch (e: Throwable) {
                    // Cancellation, such as when the fragment's lifecycle ends, is not logged as a
                    // failure.
                    if (e.isCoroutineCancellationException()) return@launchAndForget
                    LoggerFactory.get.warning(
                        "OpenPurchaseModalFromRemoteActionMatcher",
                        "Failed to invoke action - $e"
                    )
                }
            }
            Unit
        }
    }

    // A remote config key takes precedence over an explicit version name
    private suspend fun getPurchaseModalVersion(scheme: URI): String? =
        scheme.parameters.let { params ->
            val experimentKey = params["remote_config_key"]
            if (experimentKey != null) {
                // The remote config value itself becomes the version name.
                RemoteConfigManager.getNonPredefinedStringParameter(experimentKey)
            } else {
                params["iap_vm_version"]
            }
        }

    private suspend fun getPurchaseModalByVersion(version: String): PurchaseModal? =
        withContext(Dispatchers.Default) {
            // Expected to be a JSON object keyed by version name, each value decoding to a
            // PurchaseModal.
            val purchaseModalVersionsAsJsonString = RemoteConfigManager.getNonPredefinedStringParameter("iap_vm")
            try {
                // For a map with only "v2", the version "v3" yields null, so nothing opens.
                JsonSerializer.decodeFromString<Map<String, PurchaseModal>>(
                    purchaseModalVersionsAsJsonString,
                    emptyMap(),
                    JsonSerializer.LogType.EnabledHideEncodedString
                )[version]
            } catch (ex: Exception) {
                // Logs the raw JSON so a malformed remote value can be seen.
                LoggerFactory.get.error(
                    "OpenPurchaseModalFromRemoteActionMatcher",
                    "Failed to parse remote var value for key [iap_vm].purchaseModalVersionsAsJsonString = [$purchaseModalVersionsAsJsonString]"
                )
                null
            }
        }

    companion object {
        fun createSchemeWithRemoteVarExperimentKey(remoteVarKey: String) =
            createPrefixWith(MatcherDomain.Internal) + "/purchase/open?remote_config_key=$remoteVarKey"

        fun createSchemeWithVersionName(versionName: String) =
            createPrefixWith(MatcherDomain.Internal) + "/purchase/open?iap_vm_version=$versionName"
    }
}
