package co.cyranex.core.concurrent

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element that launchAndForget and the single coroutine executor hand a caught throwable
 * to: cancellations go to [cancellationHandler], every other throwable to [exceptionHandler].
 */
class ConcurrentEventHandler(
    val cancellationHandler: (() -> Unit)? = null,
    val exceptionHandler: (CoroutineContext, Throwable) -> Unit
) : AbstractCoroutineContextElement(ConcurrentEventHandler) {
    companion object Key : CoroutineContext.Key<ConcurrentEventHandler>
}
