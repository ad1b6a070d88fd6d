/*
 * Runs a task on a Handler once per interval, the first run one interval after start, until
 * stopped.
 */
package co.cyranex.core.tasks

import android.os.Handler

class RepeatedTask(private val timeIntervalMilliseconds:Long,private val task:()->Unit) {
    private val handler = Handler()
    fun start(){
        // Clearing pending posts first stops repeated start calls from stacking loops.
        stop()
        handler.postDelayed({
            task()
            start()
        },timeIntervalMilliseconds)
    }

    fun stop(){
        handler.removeCallbacksAndMessages(null)
    }
}
