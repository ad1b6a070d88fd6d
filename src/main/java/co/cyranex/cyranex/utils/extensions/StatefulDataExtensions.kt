/*
 * Provides helpers for StatefulData, which carries Success, Loading or Error state. They test for
 * loading, compare states by variant only, map successful data through a suspend function, and
 * read data out. A null or unhandled variant is treated as loading, as not the same state, as an
 * Error, or as no data, depending on the helper.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.statefulLiveData.core.StatefulData

/**
 * A null value also counts as loading.
 */
val <T> StatefulData<T>?.isNullOrLoading: Boolean
    get() = this == null || this is StatefulData.Loading

/**
 * Compares only the variant, not the data: two Success values with different data return true. Two
 * nulls match through the equality check.
 */
fun <T> StatefulData<T>?.sameStateAs(other: StatefulData<T>?): Boolean {
    if (this == other) return true
    if (this == null || other == null) return false

    return when (this) {
        is StatefulData.Error ->
            other is StatefulData.Error
        is StatefulData.Loading<T> ->
            other is StatefulData.Loading<T>
        is StatefulData.Success<T> ->
            other is StatefulData.Success<T>
        else -> false
    }
}

/**
 * Only Success data is transformed; an Error keeps its throwable, and a null receiver falls to
 * `else` and becomes an Error carrying UnknownStatefulDataMapException.
 */
suspend fun <T, R> StatefulData<T>?.mapSuccess(
    successTransformation: suspend (T) -> R
): StatefulData<R> = when (this) {
    is StatefulData.Success<T> -> {
        val data = this.data
        val transformedData = successTransformation(data)

        StatefulData.Success(transformedData)
    }
    is StatefulData.Loading<T> -> {
        // Loading data is passed on untransformed
        StatefulData.Loading(this.loadingData)
    }
    is StatefulData.Error -> {
        StatefulData.Error(this.throwable)
    }
    else -> {
        StatefulData.Error(UnknownStatefulDataMapException())
    }
}

/**
 * Reified T lets the type of loadingData be checked at runtime; if loadingData is not a T, the
 * result is null rather than a cast failure.
 */
inline fun <reified T> StatefulData<T>.tryGetDataIgnoringState(): T? = when(this) {
    is StatefulData.Success -> data
    is StatefulData.Loading -> if (loadingData is T) loadingData as T else null
    else -> null
}

/**
 * Unlike tryGetDataIgnoringState, this ignores any data carried by Loading.
 */
fun <T> StatefulData<T>.tryGetSuccessData(): T? = when(this) {
    is StatefulData.Success -> data
    else -> null
}
