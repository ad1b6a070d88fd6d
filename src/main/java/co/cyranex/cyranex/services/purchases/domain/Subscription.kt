package co.cyranex.cyranex.services.purchases.domain

import co.cyranex.core.date.SystemDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A purchased product: an expiring subscription, or an in-app product, whose expirationDate is
 * null and which never expires.
 */
@Serializable
data class Subscription(
    val productId: String,
    @Contextual val expirationDate: Date? = null
) {
    val isStillValid: Boolean
        get() = expirationDate == null || expirationDate.after(SystemDate.now())
}
