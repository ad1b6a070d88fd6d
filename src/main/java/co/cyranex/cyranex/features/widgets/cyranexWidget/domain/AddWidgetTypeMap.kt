/*
 * Stores widgetType under each id in widgetIds through widgetTypes.put; an empty array stores
 * nothing.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

internal suspend fun WidgetUpdateEngine.addWidgetTypeMap(
    widgetIds: IntArray,
    widgetType: WidgetType
) {

    widgetIds.forEach { appWidgetId ->
        widgetTypes.put(appWidgetId, widgetType)
    }
}
