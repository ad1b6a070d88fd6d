/*
 * Holds the private TAG string naming InAppProductsAcknowledger.
 */
package co.cyranex.cyranex.services.purchases.data

private const val TAG = "InAppProductsAcknowledger"
