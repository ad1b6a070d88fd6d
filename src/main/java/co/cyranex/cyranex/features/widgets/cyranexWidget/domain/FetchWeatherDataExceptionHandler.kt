/*
 * Logs every uncaught coroutine exception that reaches it under a fixed tag, and starts no widget
 * update or retry of its own.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Being an AbstractCoroutineContextElement keyed by CoroutineExceptionHandler, it replaces any
 * other exception handler when added to a coroutine context.
 */
internal class FetchWeatherDataExceptionHandler :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LoggerFactory.get.error(
            "CyranexWidgetForegroundService",
            "An error occurred while trying to update widget - $exception"
        )
    }
}
