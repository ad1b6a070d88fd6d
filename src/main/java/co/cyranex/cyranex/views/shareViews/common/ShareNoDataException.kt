/*
 * Share error for when there is no data; it carries no message or cause.
 */
package co.cyranex.cyranex.views.shareViews.common

class ShareNoDataException : ShareException()
