/*
 * Wraps a location in a descriptor carrying that location's own type.
 */
package co.cyranex.cyranex.services.locations.domain

fun Location.toLocationDescriptor() = LocationDescriptor(this.locationType, this)
