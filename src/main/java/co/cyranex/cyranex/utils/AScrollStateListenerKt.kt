/*
 * Defines a single internal constant of 100 milliseconds, typed Long, for use within the module.
 */
package co.cyranex.cyranex.utils

internal const val THRESHOLD_MILLISECONDS = 100L
