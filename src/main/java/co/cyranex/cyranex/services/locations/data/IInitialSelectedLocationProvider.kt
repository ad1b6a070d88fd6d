/*
 * Supplies the location to select at start, which may be null; the getter is declared to throw
 * NotSetLocationException.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.locations.domain.Location

interface IInitialSelectedLocationProvider {
    @Throws(NotSetLocationException::class)
    suspend fun get(): Location?
}
