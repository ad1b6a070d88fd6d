/*
 * Sealed root for share errors, so a when over its subclasses can be exhaustive.
 */
package co.cyranex.cyranex.views.shareViews.common

sealed class ShareException : Exception()
