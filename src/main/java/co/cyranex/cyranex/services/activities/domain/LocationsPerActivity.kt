/*
 * Lists the plain locations for one activity id, with no loaded data.
 */
package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.locations.domain.Location

class LocationsPerActivity(
    val activityId: String,
    val locations: List<Location>
)
