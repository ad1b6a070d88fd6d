/*
 * Routes one widget batch three ways: lifecycle actions go to lifecycle handling, an empty id list
 * only completes the batch, and otherwise every widget is type-mapped, then updated. Any throwable
 * from these steps is logged rather than rethrown.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private suspend fun WidgetUpdateEngine.runWidgetUpdate(
    action: WidgetAction,
    type: WidgetType,
    batchId: Int,
    widgetIds: IntArray,
    oldWidgetIds: IntArray,
    trigger: WidgetUpdateTrigger
) {
    try {
        if (action.isLifeCycleAction()) {
            handleWidgetLifeCycleEvents(action, type, batchId, widgetIds, oldWidgetIds)
        } else if (widgetIds.isEmpty()) {
            completeBatchIfNeeded(batchId)
        } else {
            // Every id in the batch is mapped to its type before any update starts.
            addWidgetTypeMap(widgetIds, type)

            var isUserWidgetsUpdateNeeded = false
            widgetIds.forEach { widgetId ->
                if (!isUserWidgetsUpdateNeeded) {
                    isUserWidgetsUpdateNeeded = this.isUserWidgetsUpdateNeeded(
                        action,
                        widgetId
                    )
                }

                performWidgetUpdate(
                    widgetAction = action,
                    widgetId = widgetId,
                    updateTrigger = trigger
                )
            }

            // Placed after the loop, so a batch refreshes user widgets at most once.
            if (isUserWidgetsUpdateNeeded) {
                updateUserWidgets()
            }
        }
    } catch (e: Throwable) {
        LoggerFactory.get.error("WidgetUpdateEngine", "Failed while trying to update widgets - $e")
    }
}
