/*
 * Exception signalling that a null context or a destroyed activity was supplied.
 */
package co.cyranex.cyranex.utils.glide

class InvalidGlideContextException : Exception("Invalid usage of context - the context is null, or the activity is destroyed.")
