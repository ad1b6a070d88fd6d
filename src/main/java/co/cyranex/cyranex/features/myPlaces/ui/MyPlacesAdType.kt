/*
 * Gives the two values, Interleaved and Bottom, that each MyPlacesAdItem carries in
 * myPlacesAdType.
 */
package co.cyranex.cyranex.features.myPlaces.ui

enum class MyPlacesAdType {
    Interleaved,
    Bottom
}
