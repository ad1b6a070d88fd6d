/*
 * Gives list helpers for building bracketed request parameters, optional reversal, null-tolerant
 * joining, clamped indexing and de-duplicating maps.
 */
package co.cyranex.api.extensions

import co.cyranex.network.abilities.ParameterAbility

// ex: l.toParameterAbilities("fields") -> [ParameterAbility("fields[]",  el)]
fun List<Any>.toParameterAbilities(key: String): List<ParameterAbility> = map {
    // Brackets allow multiple values per key
    ParameterAbility("$key[]", it)
}

fun <E> List<E>.reverseByCondition(shouldReverse: Boolean) = if (shouldReverse) reversed() else this

/**
 * This returns a new list only when both sides are non-null; otherwise it returns one input
 * itself, or an empty list when both are null.
 */
fun <E> List<E>?.concat(other: List<E>?): List<E> =
    when {
        this == null && other == null -> listOf()
        this == null -> other as List<E>
        other == null -> this
        else -> mutableListOf<E>().apply {
            addAll(this@concat)
            addAll(other)
        }
    }

/**
 * Out-of-range indices are clamped to the ends: on a three-item list, index 10 gives the last item
 * and -1 gives the first.
 */
fun <T> List<T>.safeGet(index: Int): T? = get(index.coerceIn(indices))

/**
 * The first occurrence of each value keeps its place and nulls are dropped: with a transform whose
 * results for [1,2,3] are [a,null,a], the result is [a].
 */
inline fun <T, R> List<T>.mapNotNullDistinct(transform: (T) -> R?): List<R> {
    val set = HashSet<R>()
    val list = ArrayList<R>()
    for (item in this) {
        val element = transform(item)
        if (element != null && set.add(element)) {
            list.add(element)
        }
    }

    return list
}

inline fun <T, R> List<T>.mapDistinct(transform: (T) -> R): List<R> {
    val set = HashSet<R>()
    val list = ArrayList<R>()
    for (item in this) {
        val element = transform(item)
        if (set.add(element)) {
            list.add(element)
        }
    }

    return list
}
