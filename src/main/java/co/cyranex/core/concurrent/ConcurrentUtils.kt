package co.cyranex.core.concurrent

import android.os.Looper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach

/** Returns true if the calling thread is the main thread, false otherwise */
public fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}

/**
 * Utility method to handle a thrown [Throwable]. If the [Throwable] is a cancellation exception from a Coroutine,
 * returns true, false otherwise.
 */
public fun Throwable.isCoroutineCancellationException(): Boolean {
    // kotlinx's CancellationException is this type on the JVM, so timeouts and job cancellations
    // match too.
    return this is CancellationException
}

/**
 * Launches the [block] without an error handler.
 *
 * @param context the context of the coroutine. The default value is [EmptyCoroutineContext]
 * @param start coroutine start option. The default value is [CoroutineStart.DEFAULT]
 * @param block the coroutine code
 */
public fun CoroutineScope.launchAndForget(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launchAndForget(context = context, start = start, block = block, errorHandler = null)

/**
 * Forgets about the [Job].
 * ⚠️ By using this method the caller means that ALL the exceptions are taken care by the [errorHandler].
 *
 * @param context the context of the coroutine. The default value is [EmptyCoroutineContext]
 * @param start coroutine start option. The default value is [CoroutineStart.DEFAULT]
 * @param block the coroutine code
 * @param errorHandler the block to execute in order to handle the thrown exception
 */
public fun CoroutineScope.launchAndForget(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
    errorHandler: (CoroutineContext.(Throwable) -> Unit)?
): Job {
    val exceptionHandler: ConcurrentEventHandler? = createEventHandler(errorBlock = errorHandler)
    // Adding the element replaces any ConcurrentEventHandler already in context under the same
    // key.
    val finalContext: CoroutineContext = if (exceptionHandler != null) context + exceptionHandler else context

    return launch(context = finalContext, start = start) {
        try {
            // coroutineScope rethrows failures of child coroutines started inside block, so they
            // are caught here instead of failing the parent scope.
            coroutineScope(block = block)
        } catch (throwable: Throwable) {
            // The handler comes from finalContext, so a ConcurrentEventHandler already in context
            // is used when errorHandler is null. The throwable is never rethrown.
            handleThrowable(
                concurrentEventHandler = finalContext[ConcurrentEventHandler],
                throwable = throwable,
                context = finalContext
            )
        }
    }
}

/**
 * Creates an [ConcurrentEventHandler] using an [errorBlock]
 */
public fun createEventHandler(errorBlock: (CoroutineContext.(Throwable) -> Unit)?): ConcurrentEventHandler? {
    return if (errorBlock == null) {
        null
    } else {
        ConcurrentEventHandler(exceptionHandler = { context, throwable -> context.errorBlock(throwable) })
    }
}

/**
 * Creates an actor that runs the received operations one after another.
 */
public fun CoroutineScope.createSingleCoroutineExecutor(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT
): SendChannel<ConcurrentQueueOperation> {
    // With unlimited capacity, send never suspends. Operations still run one at a time, in send
    // order.
    return actor<ConcurrentQueueOperation>(
        context = context,
        capacity = Channel.UNLIMITED,
        start = start
    ) {
        consumeEach { operation ->
            try {
                // Canceled operations still go through handleThrowable, so their
                // cancellationHandler runs.
                if (operation.isCanceled) {
                    throw CancellationException()
                }
                // Each operation runs in its own coroutineScope, and the catch keeps consumeEach
                // going, so one failing operation does not stop the next ones.
                coroutineScope(block = operation.operation)
            } catch (t: Throwable) {
                // An operation's own handler wins. Here context is the function argument, not the
                // actor's scope context.
                handleThrowable(
                    concurrentEventHandler = operation.concurrentEventHandler ?: context[ConcurrentEventHandler],
                    throwable = t,
                    context = context
                )
            }
        }
    }
}

/**
 * Handles the [CoroutineExceptionHandler]/[ConcurrentEventHandler] for the [throwable] and the [context].
 */
private fun handleThrowable(
    concurrentEventHandler: ConcurrentEventHandler?,
    throwable: Throwable,
    context: CoroutineContext
) {
    if (concurrentEventHandler != null) {
        handleThrowableUsingConcurrentEventHandler(
            throwable = throwable,
            concurrentEventHandler = concurrentEventHandler,
            context = context
        )
    } else {
        // With neither handler present, the throwable is dropped.
        context[CoroutineExceptionHandler]?.handleException(context = context, exception = throwable)
    }
}

private fun handleThrowableUsingConcurrentEventHandler(
    throwable: Throwable,
    concurrentEventHandler: ConcurrentEventHandler,
    context: CoroutineContext
) {
    // Cancellations go only to the optional cancellationHandler, never to exceptionHandler.
    if (throwable.isCoroutineCancellationException()) {
        concurrentEventHandler.cancellationHandler?.invoke()
    } else {
        concurrentEventHandler.exceptionHandler.invoke(context, throwable)
    }
}
