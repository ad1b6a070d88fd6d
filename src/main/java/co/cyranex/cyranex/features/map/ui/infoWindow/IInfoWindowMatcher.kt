/*
 * Finds the info window, if any, that handles a given piece of data.
 */
package co.cyranex.cyranex.features.map.ui.infoWindow

interface IInfoWindowMatcher {
    fun match(data: Any?): IInfoWindow?
}
