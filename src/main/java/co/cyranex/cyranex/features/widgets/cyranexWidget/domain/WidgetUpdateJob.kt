/*
 * Turns one service start intent into widget work. invoke reads the action, widget type, ids and
 * trigger from the extras and records the ids as a batch under the start id. It then hands an
 * operation to the queue for that widget type. Lifecycle actions go to the engine's lifecycle
 * handler; other actions update each id and refresh user widgets once if any id needs it. A
 * missing action or type, or an empty id list, completes the batch at once.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.content.Intent
import co.cyranex.core.concurrent.ConcurrentQueueOperation
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private class WidgetUpdateJob(
    private val intent: Intent?,
    private val service: WidgetUpdateEngine,
    private val serviceStartId: Int
) {

    suspend operator fun invoke() {

        val action = intent?.getSerializableExtra("WidgetAction") as? WidgetAction
        val widgetType = intent?.getSerializableExtra("WidgetType") as? WidgetType
        // A missing id array becomes empty, so a batch is still recorded with zero ids.
        val ids = intent?.getIntArrayExtra("WidgetIds") ?: IntArray(0)
        val oldIds = intent?.getIntArrayExtra("OldWidgetIds")
        // Falls back to Auto when the extra is absent or is not a WidgetUpdateTrigger.
        val trigger = intent?.getSerializableExtra("UpdateTrigger") as? WidgetUpdateTrigger
            ?: WidgetUpdateTrigger.Auto

        // Ids are recorded before any early return, so every later path can complete the same
        // batch by serviceStartId.
        service.addBatchWidgetIds(serviceStartId, ids)

        if (action == null || widgetType == null) {
            service.completeBatchIfNeeded(serviceStartId)
            return
        }

        // The update work is passed to this widget type's queue instead of running inline in
        // invoke.
        service.getOperationsQueue(widgetType).trySend(ConcurrentQueueOperation {
            try {

                // Lifecycle actions skip the per-id loop and hand both id arrays, with the batch
                // id, to the engine.
                if (action.isLifeCycleAction()) {
                    service.handleWidgetLifeCycleEvents(
                        widgetAction = action,
                        widgetType = widgetType,
                        batchId = serviceStartId,
                        newWidgetIds = ids,
                        oldWidgetIds = oldIds,
                    )
                    return@ConcurrentQueueOperation
                }

                // With no ids there is nothing to update, so the batch is completed here.
                if (ids.isEmpty()) {
                    service.completeBatchIfNeeded(serviceStartId)
                    return@ConcurrentQueueOperation
                }

                service.addWidgetTypeMap(widgetIds = ids, widgetType = widgetType)

                // Because of ||, once the flag is true the check is skipped for later ids, yet
                // each id is still updated. For ids [4, 7] where 4 needs it, only 4 is checked and
                // updateUserWidgets runs once after both updates.
                var isUserWidgetUpdateNeeded = false
                ids.forEach { widgetId ->
                    isUserWidgetUpdateNeeded =
                        isUserWidgetUpdateNeeded || service.isUserWidgetsUpdateNeeded(
                            action,
                            widgetId
                        )
                    service.performWidgetUpdate(
                        widgetAction = action,
                        widgetId = widgetId,
                        updateTrigger = trigger,
                    )
                }

                if (isUserWidgetUpdateNeeded) {
                    service.updateUserWidgets()
                }

            } catch (error: Throwable) {
                // Any throwable is logged and not rethrown, including a failure in the user-widget
                // refresh.
                LoggerFactory.get.error("CyranexWidgetForegroundService", "Failed while trying to update widgets - $error")
            }
        }).isSuccess
    }
}
