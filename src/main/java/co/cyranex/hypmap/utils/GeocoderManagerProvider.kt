/*
 * Supplies an IGeocoderManager, creating a new GeocoderManager on each call.
 */
package co.cyranex.hypmap.utils

import android.content.Context

object GeocoderManagerProvider {
    fun get(appContext: Context): IGeocoderManager = GeocoderManager(appContext)
}
