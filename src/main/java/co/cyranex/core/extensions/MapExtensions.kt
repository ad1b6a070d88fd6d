/*
 * Helpers that build new maps from existing ones, or add to a mutable map in place and return it
 * for chaining.
 */
package co.cyranex.core.extensions

/**
 * The result is a new map, and on a shared key the value from other wins, so {a=1} merged with
 * {a=2} gives {a=2}.
 */
fun <T, K> Map<T, K>.mergeToThis(other: Map<T, K>): Map<T, K> {
    val newMap = this.toMutableMap()

    other.forEach { (key, value) ->
        newMap[key] = value
    }

    return newMap
}

/**
 * Mutates the receiver and returns that same map, not a copy.
 */
fun <T, K> MutableMap<T, K>.put(pair: Pair<T, K>): MutableMap<T, K> {
    this[pair.first] = pair.second
    return this
}

/**
 * Maps the values, dropping the entries whose transformed value is null
 */
fun <K, V, R : Any> Map<K, V>.mapValuesNotNull(transform: (Map.Entry<K, V>) -> R?): Map<K, R> {
    // LinkedHashMap keeps the receiver's iteration order.
    val newMap = LinkedHashMap<K, R>()
    for (entry in this) {
        transform(entry)?.let { newMap[entry.key] = it }
    }
    return newMap
}

fun <K, V, NK, NV> Map<K, V>.mapEntries(transform: (Map.Entry<K, V>) -> Pair<NK, NV>): Map<NK, NV> {
    // When two entries map to the same new key, the later one wins.
    return entries.associate { transform(it) }
}
