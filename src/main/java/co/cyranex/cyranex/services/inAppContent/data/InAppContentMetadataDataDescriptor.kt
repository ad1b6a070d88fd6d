/*
 * Tells the data store how to fetch and cache in-app content metadata: a key, cache settings and a
 * suspend request that calls the API.
 */
package co.cyranex.cyranex.services.inAppContent.data

import co.cyranex.cyranex.services.inAppContent.domain.InAppContentMetadata
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

private const val DATA_CACHE_KEY = "InAppContentMetadata"

class InAppContentMetadataDataDescriptor(
    private val inAppContentApi: IGetInAppContentApi
) : ISimpleCacheableDataDescriptor {
    override val cacheKey: String = DATA_CACHE_KEY
    /**
     * Cached results count as fresh for 300 seconds, which is five minutes.
     */
    override val cacheTTLInSeconds: Int = 300
    override val existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
    override val key: DataStoreKey = dataStoreKey

    override val request: suspend CoroutineScope.() -> InAppContentMetadata = {
        inAppContentApi.getInAppContentMetadata()
    }

    companion object {
        /**
         * The repository observes this same key, so data fetched through this descriptor reaches
         * its metadata LiveData.
         */
        val dataStoreKey = DataStoreKey(DATA_CACHE_KEY)
    }
}
