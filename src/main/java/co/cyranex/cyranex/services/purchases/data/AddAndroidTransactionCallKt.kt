/*
 * Holds private map-key constants for the subscription ID and token.
 */
package co.cyranex.cyranex.services.purchases.data

private const val SUBSCRIPTION_ID_KEY = "subscriptionId"

private const val TOKEN_KEY = "token"
