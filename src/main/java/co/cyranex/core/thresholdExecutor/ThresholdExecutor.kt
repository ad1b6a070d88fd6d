package co.cyranex.core.thresholdExecutor

import android.os.Handler
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class gets a generic task, and invokes the task after a certain time,
 * given an input.
 * Multiple inputs in the certain time window will execute the task only once,
 * with the last input, when the time threshold expires
 *
 * @param timeThresholdMilliseconds The time threshold of the task to fire after the last input was called.
 * @param task The task to invoke with the last input.
 */
class ThresholdExecutor<T>(
    private val timeThresholdMilliseconds: Long = 500,
    private val task: (data: T) -> Unit
) {
    private var executorRunnable: Runnable? = null
    /**
     * The no-argument Handler binds to the calling thread's Looper, so this class must be created
     * on a Looper thread, and the task runs there.
     */
    private val executorHandler = Handler()
    private var isCanceled = AtomicBoolean(false)

    /**
     * Registers data, when this is called a timer is triggered
     *
     * @param data A generic value to use to input the task.
     */
    fun executeWithData(data: T) {

        // Dropping the previous runnable is what collapses a burst of inputs into one run with the
        // newest data.
        removePendingPosts()

        executorRunnable = Runnable {
            if (isCanceled.get()) {
                return@Runnable
            }
            task.invoke(data)
        }

        postDelayed()
    }

    /**
     * Cancels the pending execution
     */
    fun cancelPendingExecution() {
        isCanceled.set(true)
        removePendingPosts()
    }

    private fun removePendingPosts() =
        executorRunnable?.let { executorHandler.removeCallbacks(it) }

    private fun postDelayed() =
        executorRunnable?.let {
            // Cleared on each new post, so input that arrives after a cancel fires again.
            isCanceled.set(false)
            executorHandler.postDelayed(it, timeThresholdMilliseconds)
        }
}
