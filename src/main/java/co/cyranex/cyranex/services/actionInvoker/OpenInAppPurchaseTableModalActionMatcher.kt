/*
 * Builds and matches in-app schemes with path /iaptable/show that open the in-app purchase table
 * modal, optionally naming a content preset by configId. Matching only reads configId. Loading
 * remote configuration and opening the modal happen in a coroutine launched on the fragment's
 * lifecycleScope each time the returned lambda runs, so the caller gets no result or error back.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseModal
import co.cyranex.cyranex.features.inAppPurchaseModal.ui.InAppPurchaseModalFragment
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.serialization.JsonSerializer
import java.net.URI

class OpenInAppPurchaseTableModalActionMatcher : ContextualCyraNexActionMatcher() {
    companion object {
        fun createScheme(): String {
            val prefix = createPrefixWith(MatcherDomain.InApp)
            return "${prefix}/iaptable/show"
        }

        /**
         * Adds configId so a named preset is used; the no-argument overload leaves it out, which
         * selects the default content.
         */
        fun createScheme(configId: String): String {
            val prefix = createPrefixWith(MatcherDomain.InApp)
            val parameters = createSchemeParameters(listOf(Pair("configId", configId)))
            return "${prefix}/iaptable/show$parameters"
        }
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/iaptable/show") return null

        val params = scheme.parameters
        val configId = params["configId"]

        return { fragment.lifecycleScope.launchAndForget { openInAppPurchaseTableModal(configId, fragment) } }
    }
}

/**
 * Opens the purchase table with the remote content preset named by configId, or with the default
 * remote content when there is no configId or no such preset; without content or design nothing
 * opens.
 */
private suspend fun openInAppPurchaseTableModal(configId: String?, fragment: Fragment) {
    val config = RemoteConfigManager.config
    // The presets JSON map is decoded on every open. A null decode result or a missing key leaves
    // presetModal null, which falls through to the default content.
    val presetModal = configId?.let {
        JsonSerializer.decodeFromStringNullable<Map<String, InAppPurchaseModal>>(
            config.iapContentConfigurationPresetsAsJsonString
        )?.get(it)
    }
    val inAppPurchaseModal = presetModal ?: config.tryGetInAppPurchaseModal() ?: return
    val inAppPurchaseModalDesign = config.tryGetInAppPurchaseModalDesign() ?: return
    InAppPurchaseModalFragment.open(fragment, inAppPurchaseModal, inAppPurchaseModalDesign)
}
