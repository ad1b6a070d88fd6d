/*
 * Base type for display-metrics errors where width or height is zero.
 */
package co.cyranex.cyranex.utils.exceptions

/**
 * The message property returns the subclass's text, not the generic text passed to Exception.
 */
sealed class DisplayMetricsException(override val message: String) : Exception("An error occurred while trying to determine display metrics - 0 width or 0 height.")
