/*
 * Declares a private top padding value of 20 for premium features.
 */
package co.cyranex.cyranex.views

private const val PREMIUM_FEATURE_TOP_PADDING_DP = 20
