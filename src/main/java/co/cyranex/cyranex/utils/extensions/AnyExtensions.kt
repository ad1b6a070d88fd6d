/*
 * modifyIf applies action only when condition is true; alsoIf builds on it and always returns the
 * receiver.
 */
package co.cyranex.cyranex.utils.extensions

fun <In : Any> In.alsoIf(
    condition: Boolean,
    action: In.() -> Unit
): In =
    this.modifyIf(condition) { it.also(action) }

fun <In : Any> In.modifyIf(
    condition: Boolean,
    action: (In) -> In
): In = if (condition) action(this) else this
