/*
 * Packs a step queue into a Bundle, and reads a queue from an Intent as JSON that may be null.
 */
package co.cyranex.cyranex.infra.deepLink

import android.content.Intent
import android.os.Bundle

interface IDeepLinkStepQueueBundleHandler {
    fun getDeepLinkStepQueueAsJsonString(intent: Intent): String?
    fun createBundleFor(deepLinkStepQueue: DeepLinkStepQueue): Bundle
}
