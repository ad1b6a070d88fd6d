@file:JvmName("ProductButtonViewKt")

package co.cyranex.cyranex.views

/**
 * Log tag for the highlight colour warning.
 */
internal const val TAG = "ProductButtonView"
