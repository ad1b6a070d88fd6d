/*
 * Text for a map location entry, with an optional image resource id.
 */
package co.cyranex.cyranex.features.map.ui

data class MapLocationUIModel(
    val text: String,
    val imageResource: Int?
)
