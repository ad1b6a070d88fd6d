/*
 * Pairs cached data with an absolute expiry date and checks that date against the current system
 * date. The constructor that takes seconds turns a time-to-live into that date through the
 * top-level helper.
 */
package co.cyranex.persistence.cache

import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.verbose
import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class ExpiringCacheItem(
        @Serializable(with = AnySerializer::class)
        val data: Any,
        @Contextual
        val expiryTime: Date) {

    /**
     * The helper widens the TTL to Long milliseconds, so for example 3,000,000 seconds gives
     * 3,000,000,000 ms without Int overflow.
     */
    constructor(data: Any, cacheTTLInSeconds: Int): this(data = data, expiryTime = getExpiryTimeFor(cacheTTLInSeconds))

    fun hasExpired(): Boolean {
        val dateNow = SystemDate.now()
        LoggerFactory.get.verbose("ExpiringCacheItem", "Checking to see if data expired - currentTime: [$dateNow], expiryTime: [$expiryTime]")
        // The comparison is strict, so an item read in the very millisecond of its expiry still
        // counts as valid.
        return dateNow > expiryTime
    }
}

// Expiry time lies the given number of seconds after now
fun getExpiryTimeFor(cacheTTLInSeconds: Int): Date =
        Date(SystemDate.now().time + cacheTTLInSeconds * 1000L)
