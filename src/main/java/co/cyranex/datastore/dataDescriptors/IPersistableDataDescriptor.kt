/*
 * Adds persistence to cacheable descriptors: an IDataCache, a key, a TTL in seconds and a validity
 * predicate.
 */
package co.cyranex.datastore.dataDescriptors

import co.cyranex.persistence.cache.IDataCache

interface IPersistableDataDescriptor: ICacheableDataDescriptor {
    val persistenceDataCache: IDataCache
    val persistenceKey: String
    val persistenceTTLInSeconds: Int
    val isValidData: (Any?) -> Boolean
}
