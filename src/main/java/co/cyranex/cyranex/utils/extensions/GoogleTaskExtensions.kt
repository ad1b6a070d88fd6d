/*
 * Suspends until the Task completes, then maps its result through mapFunction; a failed task
 * throws from await instead.
 */
package co.cyranex.cyranex.utils.extensions

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

suspend inline fun <T, K> Task<T>.await(crossinline mapFunction: suspend (T) -> K): K = mapFunction(await())
