/*
 * Handles a failed coroutine for one widget in two steps. It logs the exception under the
 * WidgetUpdateEngine class name, then recovers the widget through handleDeviceLocationException.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceLocationExceptionHandler(
    private val engine: WidgetUpdateEngine,
    private val widgetId: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Recovery needs the widgetId captured at construction, so a separate handler instance is
     * needed per widget.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        LoggerFactory.get.error(
            WidgetUpdateEngine::class.java.simpleName,
            "An error occurred while trying to update widget - $exception"
        )

        // handleException cannot suspend, so the suspending recovery is launched as a new
        // coroutine on the engine's app scope on Dispatchers.Default.
        engine.appScopeProvider.appScope.launch(Dispatchers.Default) {
            engine.handleDeviceLocationException(
                widgetId = widgetId,
                throwable = exception
            )
        }
    }
}
