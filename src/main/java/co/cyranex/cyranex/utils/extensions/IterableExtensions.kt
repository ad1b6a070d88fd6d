package co.cyranex.cyranex.utils.extensions

fun <T> Iterable<T>.sortedWithDescending(comparator: Comparator<in T>): List<T> {
    // sortedWith is stable, so equal elements end up in reverse of their input order. The result
    // is a reversed view of the sorted list.
    return this.sortedWith(comparator).asReversed()
}

/**
 * Return a Map with Not Null Keys only.
 *
 * If Keys are null, we skip them.
 */
fun <T, K> Iterable<T>.groupByNotNullKeys(keySelector: (T) -> K?): Map<K, List<T>> {
    // LinkedHashMap keeps keys in the order they were first seen.
    return LinkedHashMap<K, MutableList<T>>().apply {
        for (element in this@groupByNotNullKeys) {
            val key = keySelector(element)
            when {
                key == null -> {
                    // do nothing
                }
                containsKey(key).not() -> put(key, ArrayList<T>().apply { add(element) })
                else -> get(key)?.add(element)
            }
        }
    }
}
