package co.cyranex.cyranex.services.purchases.domain

/**
 * CyranexSubscriptionIdentifier falls back to Subscription when an entry names no type.
 */
enum class CyranexSubscriptionType {
    Subscription,
    InAppProduct
}
