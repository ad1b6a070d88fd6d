/*
 * Holds a file-private upper limit of 200 on location name length.
 */
package co.cyranex.cyranex.services.locations.domain

private const val MAX_LOCATION_NAME_LENGTH = 200
