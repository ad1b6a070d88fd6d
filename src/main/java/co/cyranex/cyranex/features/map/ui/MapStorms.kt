/*
 * Builds map assets from storms on the default dispatcher. Each storm whose asset creation throws
 * is logged and skipped with null, so one bad storm does not drop the others.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.cyranex.features.storms.ui.StormMapAsset
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.withContext

suspend fun MapViewModel.mapStorms(storms: List<Storm>): List<StormMapAsset> =
    withContext(defaultDispatcher) {
        try {
            storms.mapNotNull {
                try {
                    StormMapAsset.create(it, appContextProvider.appContext)
                } catch (e: Throwable) {
                    LoggerFactory.get.warning("MapViewModel", "Failed to create storm map asset - $e")
                    null
                }
            }
        } catch (e: Throwable) {
            // Falls back to an empty list if anything outside the per-storm creation throws.
            LoggerFactory.get.warning("MapViewModel", "Failed to map storms - $e")
            emptyList()
        }
    }
