/*
 * Collects the flow in the given scope and discards each value, so only upstream side effects run;
 * the returned Job can cancel collection.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.concurrent.launchAndForget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T> Flow<T>.launchAndForgetIn(scope: CoroutineScope): Job =
    scope.launchAndForget { this@launchAndForgetIn.collect() }
