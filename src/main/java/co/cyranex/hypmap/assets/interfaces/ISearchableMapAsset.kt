package co.cyranex.hypmap.assets.interfaces

import androidx.annotation.DrawableRes

/**
 * Searchable assets are also selectable, so each one supplies selected images as well as its
 * search name and icon.
 */
interface ISearchableMapAsset : ISelectableMapAsset {
    /**
     * The drawable resource to display on the UI when the asset is listed in search results
     */
    @get:DrawableRes
    val searchImageResource: Int
    /**
     * The name of the asset to display on the UI when the asset is listed in search results
     */
    val searchDisplayName: String
    /**
     * The string that is indexed to perform fuzzy searches on
     */
    val indexedString: String
}
