package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.purchases.domain.Subscription

/**
 * Picks the subscription with the latest expirationDate, but returns the first one with a null
 * expirationDate at once. An empty list gives null. Ties keep the earlier item because the
 * comparison is strict: for example, dates 5, 9, 9 return the second.
 */
val List<Subscription>.theLongestOrNull: Subscription?
    get() {
        var foundSubscription: Subscription? = null

        for (subscription in this) {
            val expirationDate = subscription.expirationDate
            val foundExpirationDate = foundSubscription?.expirationDate
            when {
                expirationDate == null -> {
                    return subscription
                }
                foundSubscription == null -> {
                    foundSubscription = subscription
                }
                foundExpirationDate == null || foundExpirationDate < expirationDate -> {
                    foundSubscription = subscription
                }
            }
        }

        return foundSubscription
    }
