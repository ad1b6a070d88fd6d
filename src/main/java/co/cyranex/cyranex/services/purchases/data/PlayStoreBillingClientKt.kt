/*
 * Holds private constants: a connect-try limit of three and the PlayStoreBillingClient tag.
 */
package co.cyranex.cyranex.services.purchases.data

private const val BILLING_CLIENT_CONNECT_MAX_TRIES = 3

private const val TAG = "PlayStoreBillingClient"
