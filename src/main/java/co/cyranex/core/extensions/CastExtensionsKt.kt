package co.cyranex.core.extensions

/**
 * T is reified here, so a value of a mismatched type yields null.
 */
inline fun <reified T> Any.castOrNull(): T? = this as? T
