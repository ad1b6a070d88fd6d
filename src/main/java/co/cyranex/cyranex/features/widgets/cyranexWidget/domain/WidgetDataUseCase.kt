/*
 * Passes every widget-attribute operation unchanged to the injected IWidgetDataRepository and adds
 * no logic of its own. Saving and removing are plain calls, while reads, existence checks and id
 * remapping suspend, so callers must run them inside a coroutine.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

class WidgetDataUseCase(
    private val widgetDataRepository: IWidgetDataRepository,
) : IWidgetDataUseCase {

    override fun saveAttributesForId(widgetId: Int, widgetAttributes: WidgetAttributes) {
        widgetDataRepository.saveAttributesForId(widgetId, widgetAttributes)
    }

    override suspend fun getAttributesForId(widgetId: Int) = widgetDataRepository.getAttributesForId(widgetId)

    override fun removeAttributesForId(widgetId: Int) = widgetDataRepository.removeAttributesForId(widgetId)

    override suspend fun hasAttributes(widgetId: Int) = widgetDataRepository.hasAttributes(widgetId)

    /**
     * Both arrays go to the repository exactly as given; their lengths are not checked here.
     */
    override suspend fun remapWidgetAttributes(oldWidgetIds: IntArray, newWidgetIds: IntArray) =
        widgetDataRepository.remapWidgetAttributes(oldWidgetIds, newWidgetIds)
}
