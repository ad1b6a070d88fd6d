/*
 * Default value of locationsLimit in ILocationsRepository.upsertLocation.
 */
package co.cyranex.cyranex.services.locations.domain

const val NO_LIMIT = -1
