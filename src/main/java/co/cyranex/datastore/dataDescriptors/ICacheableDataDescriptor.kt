/*
 * Extends IDataDescriptor with a cache key, a TTL in seconds, a read policy and two value-mapping
 * functions.
 */
package co.cyranex.datastore.dataDescriptors

interface ICacheableDataDescriptor : IDataDescriptor {
    val cacheKey: String
    val cacheTTLInSeconds: Int
    val existingDataReadPolicy: ExistingDataReadPolicy
    val fromCacheOperation: ( Any? ) -> Any?
    val toCacheOperation: ( Any ) -> Any?
}
