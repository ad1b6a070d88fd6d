package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.date.SystemDate
import java.util.Collections
import java.util.Date

/**
 * Helper class to keep a list of widget ids that the service handles
 * and also track the time passed since it was created
 */
class WidgetServiceTaskTracker(widgetIds: IntArray) {

    /**
     * Each single add, remove or isEmpty call is synchronized; duplicate ids are kept.
     */
    private val widgetIds: MutableList<Int> = Collections.synchronizedList(widgetIds.toMutableList())
    private val createDate: Date = SystemDate.now()

    fun addAll(newWidgetIds: List<Int>) = widgetIds.addAll(newWidgetIds)
    /**
     * Removes the first matching id value, not an index; returns false if absent.
     */
    fun remove(widgetId: Int) = widgetIds.remove(widgetId)
    fun isEmpty() = widgetIds.isEmpty()

    val timePassedSinceCreatedMilliseconds: Long
        get() = SystemDate.now().time - createDate.time
}
