/*
 * Writes a DeepLinkStepQueue into a Bundle as JSON under the key "deepLinkStepQueue", and reads
 * that same key back out of an Intent's extras as a raw JSON string.
 */
package co.cyranex.cyranex.infra.deepLink

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.StringFormat

class DeepLinkStepQueueBundleHandler : IDeepLinkStepQueueBundleHandler {
    override fun createBundleFor(deepLinkStepQueue: DeepLinkStepQueue): Bundle =
        bundleOf(
            "deepLinkStepQueue" to (KotlinXJsonSerializerProvider.get as StringFormat)
                .encodeToString(DeepLinkStepQueue.serializer(), deepLinkStepQueue)
        )

    /**
     * Returns null when the intent has no extras or holds no string under the key; decoding the
     * JSON is left to the caller.
     */
    override fun getDeepLinkStepQueueAsJsonString(intent: Intent): String? =
        intent.extras?.getString("deepLinkStepQueue")
}
