/*
 * Debounces suspend actions: the last action given to execute runs once the delay passes, while
 * executeImmediately drops pending work and runs its action through a mutex-guarded queue.
 */
package co.cyranex.cyranex.utils

import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

private const val TAG = "CoroutineDebouncer"

class CoroutineDebouncer(
    private val timeThresholdMilliseconds: Long,
    private val scope: CoroutineScope
) {

    private var debounceJob: Job? = null
    private var lastAction: (suspend () -> Unit)? = null
    private val immediateExecutor = CoroutineQueueExecutor()

    fun execute(action: suspend () -> Unit) {
        LoggerFactory.get.debug(TAG, "Executing...")
        lastAction = action

        if (debounceJob != null) {
            LoggerFactory.get.debug(TAG, "Debouncing")
            return
        }

        LoggerFactory.get.debug(TAG, "Not Debouncing")
        debounceJob = scope.launchAndForget {
            delay(timeThresholdMilliseconds)

            try {
                // The action is taken and cleared before it runs, so an action stored during the
                // run is not lost but is handled in finally.
                lastAction.also { lastAction = null }?.invoke()
            } finally {
                debounceJob = null
                // An action that arrives during the run starts a fresh delayed cycle here, even if
                // the run threw.
                lastAction?.let(::execute)
            }
        }
    }

    suspend fun executeImmediately(action: suspend () -> Unit) {
        LoggerFactory.get.debug(TAG, "Executing Immediately")
        debounceJob?.cancel()
        debounceJob = null
        lastAction = null

        immediateExecutor.enqueue(action)
    }
}
