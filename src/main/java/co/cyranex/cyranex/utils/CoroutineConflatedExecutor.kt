package co.cyranex.cyranex.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class CoroutineConflatedExecutor {
    // Only the latest block runs: a new call cancels the active task
    // and waits for it to finish before its own task becomes active.

    private val activeTask = AtomicReference<Job?>(null)

    suspend fun <T> conflate(block: suspend () -> T): T = coroutineScope {
        // The task is lazy, so the block starts only once this call owns the active slot.
        val currentTask = async(start = CoroutineStart.LAZY) { block() }
        currentTask.invokeOnCompletion { // to not keep a completed task reference, if it was completed before a newer block was called
            activeTask.compareAndSet(currentTask, null)
        }
        while (true) {
            if (activeTask.compareAndSet(null, currentTask)) {
                // no active task, continue with this task
                break
            }

            // cancel the active task and wait for it to finish, then try again
            activeTask.get()?.cancelAndJoin()
            // Yielding lets other coroutines run between retries; a newer call may take the slot
            // first, and this loop then cancels it.
            yield()
        }
        // Await starts the lazy task; if a newer call cancels it, this caller gets a
        // CancellationException.
        currentTask.await()
    }
}
