/*
 * Runs a block right away, or only after cancelling a still-active job.
 */
package co.cyranex.cyranex.utils.extensions

import kotlinx.coroutines.Job

fun Job?.cancelAndRun(new: () -> Unit) {
  if (this == null || this.isActive.not()) {
    new()
  } else {
    this.cancel()
    this.invokeOnCompletion {
      new()
    }
  }
}
