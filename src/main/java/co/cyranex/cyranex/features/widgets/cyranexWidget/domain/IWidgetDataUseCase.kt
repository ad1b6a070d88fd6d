package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

/**
 * Mirrors the repository contract method for method: saving, checking, reading, removing and
 * remapping widget attributes by widget id.
 */
interface IWidgetDataUseCase {
    fun saveAttributesForId(widgetId: Int, widgetAttributes: WidgetAttributes)
    suspend fun hasAttributes(widgetId: Int): Boolean
    suspend fun getAttributesForId(widgetId: Int): WidgetAttributes
    fun removeAttributesForId(widgetId: Int)
    suspend fun remapWidgetAttributes(oldWidgetIds: IntArray, newWidgetIds: IntArray)
}
