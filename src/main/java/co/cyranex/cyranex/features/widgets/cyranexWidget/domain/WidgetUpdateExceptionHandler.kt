/*
 * Coroutine exception handler that logs a failed widget update together with its action, type and
 * widget ids, so the failure can be traced to the request that caused it; it performs no recovery.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class WidgetUpdateExceptionHandler(
    private val widgetAction: WidgetAction,
    private val widgetType: WidgetType,
    private val widgetIds: IntArray
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // joinToString lists the ids comma-separated, for example "3, 7"; an empty array prints
        // nothing after "ids:".
        LoggerFactory.get.error(
            WidgetUpdateEngine::class.java.simpleName,
            "An error occurred while updating widget - $exception. action: $widgetAction, type: $widgetType, ids: ${widgetIds.joinToString()}",
        )
    }
}
