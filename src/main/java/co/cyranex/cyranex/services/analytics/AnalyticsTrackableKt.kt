/*
 * Declares only a private file-level SEPARATOR constant holding a comma.
 */
package co.cyranex.cyranex.services.analytics

private const val SEPARATOR = ","
