/*
 * Pairs fetched activities data with the location it belongs to.
 */
package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.locations.domain.Location

class LocationActivitiesData(
    val activitiesData: ActivitiesData,
    val location: Location
) {
    /**
     * Read once at construction, not on each access.
     */
    val requestDate = activitiesData.requestDate
}
