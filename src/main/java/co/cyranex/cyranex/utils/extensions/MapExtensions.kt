/*
 * Finds the first key, in iteration order, passing predicate, else null.
 */
package co.cyranex.cyranex.utils.extensions

inline fun <K, V>Map<K,V>.firstOrNull(predicate : (K) -> Boolean) : K?{
    forEach {
        if (predicate(it.key))
            return it.key
    }
    return null
}
