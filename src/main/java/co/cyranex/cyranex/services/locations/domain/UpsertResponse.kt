/*
 * Pairs an upsert outcome flag with an optional Location, defaulting to null.
 */
package co.cyranex.cyranex.services.locations.domain

class UpsertResponse(
    val wasUpserted: Boolean,
    val oldLocation: Location? = null
)
