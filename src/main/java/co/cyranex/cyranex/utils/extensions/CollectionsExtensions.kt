/*
 * Two collection helpers. The first maps elements to Ints and keeps only the first occurrence of
 * each value, in order. The second removes matching elements through the iterator and reports
 * whether any were removed.
 */
package co.cyranex.cyranex.utils.extensions

inline fun <T> Collection<T>.toDistinctIntArray(transform: (T) -> Int): IntArray {
    val list = mapTo(ArrayList<Int>(size), transform).distinct()
    return list.toIntArray()
}

fun <T> MutableCollection<T>.removeIfCondition(predicate: (T) -> Boolean): Boolean {
    var removePreformed = false
    val each = iterator()
    while (each.hasNext()) {
        if (predicate(each.next())) {
            each.remove()
            removePreformed = true
        }
    }
    return removePreformed
}
