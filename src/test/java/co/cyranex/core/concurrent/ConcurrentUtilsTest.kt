/*
 * Checks how the coroutine helpers route failures and cancellations. launchAndForget and the
 * single-coroutine executor are expected to give a thrown exception to a ConcurrentEventHandler's
 * failure lambda, and a CancellationException or a canceled operation to its cancellation handler,
 * and to keep running the work that follows. The debouncer tests use waits measured against a 50
 * ms threshold. They show that a failed action doesn't block later ones, and that an action given
 * while another runs comes once, after it.
 */
package co.cyranex.core.concurrent

import co.cyranex.cyranex.utils.CoroutineDebouncer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConcurrentUtilsTest {

    @Test
    fun `launchAndForget hands failures to the exception handler and cancellations to the cancellation handler`() = runBlocking {
        val events = mutableListOf<String>()
        val handler = ConcurrentEventHandler(cancellationHandler = { events.add("cancelled") }) { _, throwable ->
            events.add("failed ${throwable.message}")
        }
        // A scope with its own Job keeps the launched coroutines out of runBlocking's job. Each
        // launch is joined before the next, so the events come in launch order.
        val scope = CoroutineScope(Job())

        scope.launchAndForget(handler) { throw IllegalStateException("boom") }.join()
        scope.launchAndForget(handler) { throw CancellationException("stop") }.join()
        scope.launchAndForget(handler) { events.add("ran") }.join()

        assertEquals(listOf("failed boom", "cancelled", "ran"), events)
    }

    @Test
    fun `the single coroutine executor runs operations in order past a failing or canceled one`() = runBlocking {
        val events = mutableListOf<String>()
        val scope = CoroutineScope(Job())
        val executor: SendChannel<ConcurrentQueueOperation> = scope.createSingleCoroutineExecutor(
            ConcurrentEventHandler { _, throwable -> events.add("failed ${throwable.message}") }
        )
        // This operation is marked canceled before it is sent, so the expected list has its
        // cancellation handler's "skipped" and never its body's "canceled ran".
        val canceled = ConcurrentQueueOperation(ConcurrentEventHandler(cancellationHandler = { events.add("skipped") }) { _, _ -> }) {
            events.add("canceled ran")
        }.apply { isCanceled = true }

        executor.trySend(ConcurrentQueueOperation { events.add("first") })
        executor.trySend(ConcurrentQueueOperation { throw IllegalStateException("second") })
        executor.trySend(canceled)
        executor.trySend(ConcurrentQueueOperation { events.add("fourth") })
        // Closing the channel lets the executor's coroutines finish after the queued operations,
        // so the joinAll below can return.
        executor.close()
        scope.coroutineContext.job.children.toList().joinAll()

        assertEquals(listOf("first", "failed second", "skipped", "fourth"), events)
    }

    @Test
    fun `the debouncer runs later actions after one that failed`() = runBlocking {
        val events = mutableListOf<String>()
        val debouncer = CoroutineDebouncer(timeThresholdMilliseconds = 50, scope = this)

        // With a 50 ms threshold, each 200 ms wait lets an action run on its own. The first action
        // throws, and the expected list shows that the second still runs.
        debouncer.execute { throw IllegalStateException("save failed") }
        delay(200)
        debouncer.execute { events.add("saved") }
        delay(200)

        assertEquals(listOf("saved"), events)
    }

    @Test
    fun `the debouncer runs an action given while the previous one runs, once, after it`() = runBlocking {
        val events = mutableListOf<String>()
        val debouncer = CoroutineDebouncer(timeThresholdMilliseconds = 50, scope = this)

        // Timeline: "first" runs for about 200 ms, and "second" is given 100 ms in, while "first"
        // runs. "second" is expected after it. Later, "dropped" is given while "canceled" runs,
        // and then executeImmediately is called. Neither "canceled" nor "dropped" may appear.
        debouncer.execute { delay(200); events.add("first") }
        delay(100)
        debouncer.execute { events.add("second") }
        delay(500)
        // An immediate action still drops the one given while another runs.
        debouncer.execute { delay(200); events.add("canceled") }
        delay(100)
        debouncer.execute { events.add("dropped") }
        debouncer.executeImmediately { events.add("immediate") }
        delay(500)

        assertEquals(listOf("first", "second", "immediate"), events)
    }
}
