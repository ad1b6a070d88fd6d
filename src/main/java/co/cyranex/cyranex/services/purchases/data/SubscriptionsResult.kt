/*
 * Decodes the server's subscriptions list and converts each entry into a domain Subscription.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.purchases.domain.Subscription
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's expiring subscriptions as the server knows them.
 */
@Serializable
internal class SubscriptionsResult(
    @SerialName("subscriptions")
    private val networkSubscriptions: List<NetworkSubscription> = emptyList()
) {
    /**
     * The list is mapped again on every read, and a response without the list decodes as empty.
     */
    val subscriptions: List<Subscription>
        get() = networkSubscriptions.map { it.toSubscription() }
}
