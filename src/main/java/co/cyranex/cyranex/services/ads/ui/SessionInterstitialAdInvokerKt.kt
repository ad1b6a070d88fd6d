/*
 * Declares one module-internal string constant, TAG, for code in this package.
 */
package co.cyranex.cyranex.services.ads.ui

internal const val TAG = "SessionInterstitialAdInvoker"
