/*
 * Looks up an enum constant by name, returning default when no constant matches.
 */
package co.cyranex.cyranex.utils

inline fun <reified T : Enum<T>> safeEnumValueOf(name: String, default: T? = null) : T? =
    try {
        enumValueOf(name)
    } catch (e: IllegalArgumentException) {
        default
    }
