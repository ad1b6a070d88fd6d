/*
 * Fetches farm metadata from the API once, keeps it in memory and serves parts of it to callers.
 * Every getter goes through getFarmMetadata, which runs on the default dispatcher under a mutex,
 * so simultaneous first calls cause a single fetch. loadFarmMetadataIfNeeded fills the cache in
 * the app scope without waiting for it.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.farmPlots.domain.AcreSizeOptions
import co.cyranex.cyranex.services.farmPlots.domain.CropOption
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataRepository
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

private const val TAG = "FarmMetadataRepository"

class FarmMetadataRepository(
    private val farmMetadataApi: IFarmMetadataApi,
    private val appScopeProvider: IAppScopeProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IFarmMetadataRepository {

    /**
     * Null until the first successful fetch. It is only written while loadMutex is held and is
     * never cleared.
     */
    private var loadedFarmMetadata: FarmMetadata? = null
    private val loadMutex = Mutex()

    override fun loadFarmMetadataIfNeeded() {
        appScopeProvider.appScope.launchAndForget {
            try {
                getFarmMetadata()
            } catch (e: Throwable) {
                // Cancellation of the app scope is not a load failure, so it ends quietly with no
                // warning.
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed while loading farm metadata - $e")
            }
        }
    }

    override suspend fun getAcreSizeOptions(): AcreSizeOptions {
        val farmMetadata = getFarmMetadata()
        return AcreSizeOptions(
            sizes = farmMetadata.areaOptions,
            defaultSize = farmMetadata.areaDefault,
        )
    }

    override suspend fun getSoilOptions(): List<String> {
        return getFarmMetadata().soilOptions
    }

    override suspend fun getCropOptions(): List<CropOption> {
        return getFarmMetadata().cropTree
    }

    override suspend fun getActivityIds(): List<String> {
        return getFarmMetadata().activityIds
    }

    private suspend fun getFarmMetadata(): FarmMetadata = withContext(defaultDispatcher) {
        loadMutex.withLock {
            // A failed API call throws before the cache is set, so the next caller fetches again.
            // Callers waiting on the lock reuse the stored value.
            loadedFarmMetadata ?: farmMetadataApi.getFarmMetadata().metadata.also { farmMetadata ->
                loadedFarmMetadata = farmMetadata
            }
        }
    }
}
