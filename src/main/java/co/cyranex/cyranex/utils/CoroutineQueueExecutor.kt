/*
 * Runs suspend blocks one at a time under a mutex and returns each block's result to its caller.
 */
package co.cyranex.cyranex.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CoroutineQueueExecutor {
    private val mutex = Mutex()

    suspend fun <T> enqueue(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
