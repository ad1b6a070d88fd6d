/*
 * Share error for when there are no UI models; it carries no message or cause.
 */
package co.cyranex.cyranex.views.shareViews.common

class ShareNoUIModelsException : ShareException()
