/*
 * Predicate that matches storm map assets whose id equals the given storm id string.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.storms.ui.StormMapAsset

class StormIdMatcher(
        private val stormId: String
) : (StormMapAsset) -> Boolean {

    override fun invoke(it: StormMapAsset): Boolean {
        return it.id == stormId
    }
}
