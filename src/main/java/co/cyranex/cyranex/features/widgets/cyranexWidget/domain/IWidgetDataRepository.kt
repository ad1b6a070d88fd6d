/*
 * Contract for saving, checking, reading, removing and remapping attributes keyed by widget id;
 * checks, reads and remapping suspend, while saving and removing do not.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

interface IWidgetDataRepository {
    fun saveAttributesForId(widgetId: Int, widgetAttributes: WidgetAttributes)
    suspend fun hasAttributes(widgetId: Int): Boolean
    suspend fun getAttributesForId(widgetId: Int): WidgetAttributes
    fun removeAttributesForId(widgetId: Int)
    suspend fun remapWidgetAttributes(oldWidgetIds: IntArray, newWidgetIds: IntArray)
}
