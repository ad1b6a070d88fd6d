/*
 * Declares a two-way mapping between a Location and an Android Bundle.
 */
package co.cyranex.cyranex.utils

import android.os.Bundle

import co.cyranex.cyranex.services.locations.domain.Location

interface ISetSelectedLocationBundleHandler {
    fun createBundleFor(location: Location): Bundle
    /**
     * The Bundle may be null, and so may the returned Location.
     */
    fun getLocation(bundle: Bundle?): Location?
}
