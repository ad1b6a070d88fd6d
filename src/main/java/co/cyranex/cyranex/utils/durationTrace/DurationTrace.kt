package co.cyranex.cyranex.utils.durationTrace

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Wraps a Firebase Performance trace with a started/stopped guard. Repeated start or stop calls
 * are ignored and do not reach the trace twice. The trace object is created on first use, which is
 * normally the first start. Attributes are recorded only while the trace is running.
 */
open class DurationTrace(val name: String) {
    private val trace: Trace by lazy {
        FirebasePerformance.getInstance().newTrace(name)
    }

    private var state: State = State.Stopped
    private val isStarted get() = state == State.Started
    private val isStopped get() = state == State.Stopped

    open fun start() {
        if (!isStopped) return
        Log.d("DurationTrace", "Started DurationTrace: [$name]")
        trace.start()
        state = State.Started
    }

    open fun stop() {
        if (!isStarted) return
        Log.d("DurationTrace", "Stopped DurationTrace: [$name]")
        trace.stop()
        state = State.Stopped
    }

    fun putAttribute(attribute: String, value: String) {
        // Attributes passed before start or after stop are dropped silently.
        if (isStarted) {
            trace.putAttribute(attribute, value)
        }
    }

    private enum class State { Started, Stopped }
}
