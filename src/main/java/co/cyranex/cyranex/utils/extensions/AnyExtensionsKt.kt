package co.cyranex.cyranex.utils.extensions

/**
 * modifyIf returns action's result only when condition holds; alsoIf runs a side effect under the
 * same rule and returns the receiver.
 */
inline fun <In> In.alsoIf(condition: Boolean, action: (In) -> Unit): In = modifyIf(condition) {
    action(this)
    this
}

inline fun <In> In.modifyIf(condition: Boolean, action: (In) -> In): In {
    return if (condition) action(this) else this
}
