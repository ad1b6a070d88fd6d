/*
 * Predicate that matches location entries equal, by equals, to the one given at construction.
 */
package co.cyranex.cyranex.features.map.ui

class SameUiModelMatcher(
    private val collectedLocationStateAndUIModel: LocationStateAndUIModel
) : (LocationStateAndUIModel) -> Boolean {

    override fun invoke(it: LocationStateAndUIModel): Boolean {
        return it == collectedLocationStateAndUIModel
    }
}
