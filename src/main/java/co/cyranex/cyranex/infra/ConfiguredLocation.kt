/*
 * Bundles a Location with the UpsertResponse for it in two read-only properties.
 */
package co.cyranex.cyranex.infra

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UpsertResponse

class ConfiguredLocation(val newLocation: Location, val upsertResponse: UpsertResponse)
