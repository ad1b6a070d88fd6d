/*
 * Sealed Exception base, so a when over its subclasses can be exhaustive.
 */
package co.cyranex.cyranex.services.locations.data

sealed class LocationException : Exception()
