/*
 * runBlockingSupervised times the block, and warnIfAboveThreshold turns an overrun into a warning
 * log built from a new exception's stack trace, which includes the calling frames. The block's
 * result passes through unchanged.
 */
@file:JvmName("CoroutinesUtilsKt")

package co.cyranex.cyranex.utils

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.warning
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

const val DEFAULT_THRESHOLD_IN_MILLIS = 100L
private const val TAG = "CoroutinesUtils"

/**
 * A runBlocking that logs its elapsed time and logs a warning
 * if the elapsed time exceeds the given threshold.
 */
fun <T> runBlockingSupervised(
    context: CoroutineContext = EmptyCoroutineContext,
    thresholdInMillis: Long = DEFAULT_THRESHOLD_IN_MILLIS,
    block: suspend CoroutineScope.() -> T
): T {
    val startTimeInMillis = System.currentTimeMillis()
    // If the block throws, the exception propagates before any timing is logged.
    val result = runBlocking(context, block)
    val endTimeInMillis = System.currentTimeMillis()

    val elapsedTime = endTimeInMillis - startTimeInMillis
    LoggerFactory.get.debug(TAG, "runBlockingSupervised elapsed time (millis): $elapsedTime")
    warnIfAboveThreshold(elapsedTime, thresholdInMillis)

    return result
}

private fun warnIfAboveThreshold(
    elapsedTime: Long,
    thresholdInMillis: Long
) {
    // The check is strictly greater: with the default 100 ms threshold, 100 ms passes silently and
    // 101 ms warns.
    if (elapsedTime > thresholdInMillis) {
        LoggerFactory.get.warning(
            TAG,
            RunBlockingElapsedTimeExceededThresholdException(
                elapsedTime,
                thresholdInMillis
            ).stackTraceString
        )
    }
}
