/*
 * Function object that safe-casts any value to LocationActivitiesData, returning null for null or
 * any other type.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData

private object LocationActivitiesDataCast : (Any?) -> LocationActivitiesData? {
    override operator fun invoke(data: Any?): LocationActivitiesData? =
        data as? LocationActivitiesData
}
