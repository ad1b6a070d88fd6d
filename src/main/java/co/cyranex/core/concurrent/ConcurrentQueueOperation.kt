package co.cyranex.core.concurrent

import kotlinx.coroutines.CoroutineScope

/**
 * One job for the single coroutine executor. A canceled operation is not run; its handler, or the
 * executor's, gets the cancellation.
 */
class ConcurrentQueueOperation(
    val concurrentEventHandler: ConcurrentEventHandler? = null,
    val operation: suspend CoroutineScope.() -> Unit
) {
    @Volatile
    var isCanceled: Boolean = false
}
