/*
 * Deserialized from the JSON keys product_id and expiration, then mapped to a domain Subscription,
 * where a missing expiration leaves expirationDate null.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.core.date.AppleDate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class NetworkSubscription(
    @SerialName("product_id")
    val productId: String,
    @SerialName("expiration")
    val expirationDate: AppleDate? = null

) {
    fun toSubscription() = Subscription(
        productId = productId,
        expirationDate = expirationDate?.date
    )
}
