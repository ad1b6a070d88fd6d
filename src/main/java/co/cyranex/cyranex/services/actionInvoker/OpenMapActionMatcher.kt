/*
 * Turns the map link into deferred navigation. The query parameters lat, lon and layers are parsed
 * into a map bundle, which is wrapped in a tab intent for the map tab. The injected executor runs
 * that intent only when the returned action is invoked. createSchemeWithData builds the matching
 * link from a coordinate and overlay types.
 */
package co.cyranex.cyranex.services.actionInvoker

import android.os.Bundle

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.ui.MapFragment
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import co.cyranex.cyranex.utils.extensions.identifier
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.OverlayType

import java.net.URI

class OpenMapActionMatcher(
        private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/map/show") return null

        val parameters = scheme.parameters
        // Missing or non-numeric values become null rather than failing.
        val lat = parameters["lat"]?.toDoubleOrNull()
        val lon = parameters["lon"]?.toDoubleOrNull()
        // Layers stay as raw identifier strings; a present but empty value gives a list holding
        // one empty string.
        val layers = parameters["layers"]?.split(",")

        //Create the coordinate if both lat and lon are provided
        //Otherwise will be null
        val coordinate = if(lat != null && lon != null) Coordinate(lat, lon) else null

        val bundle: Bundle = MapFragment.createDeepLinkBundle(coordinate, layers)
        val intent = TabChainableIntent(R.id.mainNavigationFragment, R.id.MapTab, bundle)
        return { deepLinkIntentExecutor.execute(intent, fragment) }
    }

    companion object {
        fun createSchemeWithData(coordinate: Coordinate?, overlayTypes: List<OverlayType>?): String {
            // The prefix always ends in "?", so with no coordinate and no overlays the link ends
            // in a bare "?".
            val prefix = CyraNexActionMatcher.createPrefixWith(CyraNexActionMatcher.MatcherDomain.Internal) + "/map/show?"
            val coordinatePart = if(coordinate == null) "" else "lat=${coordinate.latitude}&lon=${coordinate.longitude}"
            val layersPart = overlayTypes?.joinToString(",") { it.identifier }?.let { "layers=$it" } ?: ""
            // Blank parts are dropped before joining, e.g. coordinate 1.5, 2.0 with null overlays
            // gives prefix + "lat=1.5&lon=2.0"; an empty overlay list gives "layers=", which is
            // not blank and stays.
            return prefix + listOf(coordinatePart, layersPart).filterNot { it.isBlank() }.joinToString("&")
        }
    }
}
