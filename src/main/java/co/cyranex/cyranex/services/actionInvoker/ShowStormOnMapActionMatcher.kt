/*
 * Matches links whose path is exactly "/storm/show" and turns their query parameters into a map
 * deep link. It reads a storm id, a required bounding box and an optional selected point, and
 * packs them into a map bundle with only the storm overlay. The result is a deferred action that
 * sends the map tab intent through the deep-link executor, or null when the link does not fit.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.ui.MapFragment
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import co.cyranex.cyranex.utils.extensions.identifier
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.urlDecode
import java.net.URI

class ShowStormOnMapActionMatcher(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/storm/show") return null

        val parameters = scheme.parameters
        // A missing id yields null here as well, so the match fails without any decoding error.
        val stormId = parameters["id"].urlDecode() ?: return null

        // All four bounds are required, and one bad value rejects the whole link: minLat=12.5
        // parses, but minLat=north gives null.
        val minLatitude = parameters["minLat"]?.toDoubleOrNull() ?: return null
        val minLongitude = parameters["minLon"]?.toDoubleOrNull() ?: return null
        val maxLatitude = parameters["maxLat"]?.toDoubleOrNull() ?: return null
        val maxLongitude = parameters["maxLon"]?.toDoubleOrNull() ?: return null

        // The selected point is optional and only used when both values are present
        val selectedLatitude = parameters["selectedLat"]?.toDoubleOrNull()
        val selectedLongitude = parameters["selectedLon"]?.toDoubleOrNull()

        val minCoordinate = Coordinate(minLatitude, minLongitude)
        val maxCoordinate = Coordinate(maxLatitude, maxLongitude)
        // A half-given point is dropped: selectedLat=10 with no selectedLon gives null, so no
        // point is passed on.
        val selectedCoordinate = if (selectedLatitude != null && selectedLongitude != null) {
            Coordinate(selectedLatitude, selectedLongitude)
        } else {
            null
        }

        // The max coordinate goes before the min here; keep this order in step with the parameters
        // of createDeepLinkBundle.
        val bundle = MapFragment.createDeepLinkBundle(
            stormId,
            maxCoordinate,
            minCoordinate,
            listOf(OverlayType.Storm.identifier),
            selectedCoordinate
        )

        val intent = TabChainableIntent(
            destinationId = R.id.mainNavigationFragment,
            selectedTabMenuId = R.id.MapTab,
            bundle = bundle
        )

        // Nothing opens until the caller runs this lambda, which keeps the fragment for the
        // executor.
        return { deepLinkIntentExecutor.execute(intent, fragment) }
    }
}
