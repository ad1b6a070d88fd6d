/*
 * Serializable premium state; its Date is encoded by a contextual serializer from the
 * serialization module.
 */
package co.cyranex.cyranex.services.user.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.LazyThreadSafetyMode

@Serializable
class PremiumStatus constructor(
    val enabled: Boolean,
    val productId: String,
    @Contextual val expirationDate: Date? = null
) {
    companion object {
        /**
         * Built once, under a lock, on first access.
         */
        val DISABLED_PREMIUM by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PremiumStatus(false, "")
        }
    }
}
