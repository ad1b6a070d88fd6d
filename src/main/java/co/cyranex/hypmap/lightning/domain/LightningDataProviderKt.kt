@file:JvmName("LightningDataProviderKt")

package co.cyranex.hypmap.lightning.domain

import androidx.annotation.VisibleForTesting
import co.cyranex.api.mobileFrontend.lightning.LightningItem
import co.cyranex.api.mobileFrontend.lightning.LightningsResponse
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addMinutes
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the timestamp of the most recent lightning item in the response
 */
@VisibleForTesting
internal suspend fun LightningData.lastTimeStamp(): Date? =
    withContext(Dispatchers.Default) {
        // Picks the newest item by millisecond time. Returns null when the response holds no
        // items, so the next request passes null.
        lightningsResponse.lightnings.maxByOrNull { lightningItem -> lightningItem.timestamp.time }?.timestamp
    }

/**
 * Log tag for the provider's error entries.
 */
internal const val TAG = "LightningDataProvider"

/**
 * Lightnings
 *
 * A lightning is shown on the map only for this many minutes after its timestamp
 */
private const val VALID_LIGHTNING_THRESHOLD_MINUTES = 10

/**
 * Checks if this Lightning item is still recent enough to be shown on the map
 */
@VisibleForTesting
internal fun LightningItem.isLightningStillValid() =
    timestamp.addMinutes(VALID_LIGHTNING_THRESHOLD_MINUTES).compareTo(SystemDate.now()) > 0

/**
 * The strikes of both responses that are still valid, each id once. A strike in both takes the new
 * response's item.
 */
internal fun LightningsResponse.mergeLightningsResponse(newLightningsResponse: LightningsResponse): LightningsResponse {
    val lightningsById = LinkedHashMap<String, LightningItem>()
    (lightnings + newLightningsResponse.lightnings).forEach { lightningsById[it.id] = it }
    return LightningsResponse(lightningsById.values.filter { it.isLightningStillValid() })
}
