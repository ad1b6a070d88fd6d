/*
 * The first window in list order whose match accepts the data wins, or null if none does.
 */
package co.cyranex.cyranex.features.map.ui.infoWindow

class InfoWindowMatcher(private val infoWindows: List<IInfoWindow>) : IInfoWindowMatcher {
    override fun match(data: Any?) = infoWindows.firstOrNull { it.match(data) }
}
