/*
 * Helpers that append a value to a StringBuilder only when a flag is set or the value is non-null,
 * returning the same builder for chaining.
 */
package co.cyranex.cyranex.utils.extensions

inline fun StringBuilder.appendIf(condition: Boolean, any: Any): StringBuilder = apply {
    if (condition) append(any)
}

inline fun StringBuilder.appendNotNull(any: Any?): StringBuilder = apply {
    if (any != null) append(any)
}
