package co.cyranex.core.extensions

/**
 * T is erased here, so this cast never fails and never returns null for a mismatched type.
 */
@Suppress("unchecked_cast")
fun <T> Any.castOrNull(): T? = this as T?
