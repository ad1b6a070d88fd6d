package co.cyranex.cyranex.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// No replay; one extra buffer slot lets tryEmit hand over an event without suspending.
fun <T> MutableEventBus() = MutableSharedFlow<T>(extraBufferCapacity = 1)

/**
 * The tryEmit result is ignored, so an event is lost with no subscribers or a full buffer.
 */
fun <T> MutableSharedFlow<T>.send(value: T) {
    tryEmit(value)
}

fun <T> MutableSharedFlow<T>.asEventBus(): SharedFlow<T> = asSharedFlow()
