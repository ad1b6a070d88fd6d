/*
 * Maps selectable assets to their views, matching keys with equalsTo rather than with the
 * delegate's own hashing. Lookups scan all entries, and one key given to put may update several
 * stored keys.
 */
package co.cyranex.hypmap.google

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.assets.interfaces.equalsTo

class SelectableMapAssetToViewMap(
    private val delegate: MutableMap<ISelectableMapAsset, IGoogleMapAssetView> = mutableMapOf()
) : MutableMap<ISelectableMapAsset, IGoogleMapAssetView> by delegate {

    // Keys are matched with equalsTo; every matching key gets the new view.
    override fun put(key: ISelectableMapAsset, value: IGoogleMapAssetView): IGoogleMapAssetView? {
        // When no key matches, the new key is stored as it is and null is returned.
        val existing = filterKeys { it equalsTo key }.values.firstOrNull()

        if (existing == null) {
            delegate[key] = value
            return null
        } else {
            filterKeys { it equalsTo key }.forEach {
                delegate[it.key] = value
            }
            return existing
        }
    }

    /**
     * Returns the view of the first matching key, or null when none matches.
     */
    override fun get(key: ISelectableMapAsset) =
        filterKeys { it equalsTo key }.values.firstOrNull()
}
