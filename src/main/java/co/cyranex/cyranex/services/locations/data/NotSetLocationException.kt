/*
 * Defines a LocationException subtype that adds no fields or behaviour of its own.
 */
package co.cyranex.cyranex.services.locations.data

class NotSetLocationException : LocationException()
