/*
 * Coroutine exception handler that only logs the exception under the WidgetUpdateEngine class
 * name. Unlike DeviceLocationExceptionHandler, it launches no recovery for the widget.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PushUpdateExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LoggerFactory.get.error(
            WidgetUpdateEngine::class.java.simpleName,
            "An error occurred while trying to update widget - $exception"
        )
    }
}
