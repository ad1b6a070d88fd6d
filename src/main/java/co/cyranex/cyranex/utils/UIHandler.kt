/*
 * Runs a block on the Android main thread, at once if already there, otherwise by posting it.
 */
package co.cyranex.cyranex.utils

import android.os.Handler
import android.os.Looper
import co.cyranex.core.concurrent.isMainThread

object UIHandler {
    /**
     * Builds a new main-looper Handler on every access.
     */
    val get: Handler
        get() = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: () -> Unit) {
        if (isMainThread())
            runnable()
        else
            get.post {
                runnable()
            }
    }
}
