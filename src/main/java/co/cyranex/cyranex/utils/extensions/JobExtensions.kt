/*
 * Cancels an active job and runs the callback once it completes, otherwise runs it at once.
 */
package co.cyranex.cyranex.utils.extensions

import kotlinx.coroutines.Job

fun Job?.cancelAndRun(new: () -> Unit) {
    this?.takeIf { it.isActive }?.apply {
        cancel()
        this.invokeOnCompletion { new() }
    } ?: new()
}
