/*
 * Maps, chains and unwraps coroutine flows of StatefulData, treating the loading, success and
 * error states separately. mapSuccess delegates to mapStateData, which rebuilds each state with
 * its own transformation. flatMapSuccess switches to a new inner flow for each Success and wraps
 * any other state in a one-value state flow. mapToFlow drops the wrapper and yields plain nullable
 * values. A state other than Success, Loading or Error becomes an UnknownStatefulFlowMapException
 * error, or the fallback value in mapToFlow.
 */
package co.cyranex.cyranex.utils

import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

fun <T> MutableStatefulFlow(value: StatefulData<T>) = MutableStateFlow(value)

fun <T> MutableStateFlow<T>.asStatefulFlow(): StateFlow<T> = asStateFlow()

/**
 * Skips Loading values and suspends until a Success or Error arrives; if the flow completes before
 * that, first throws NoSuchElementException.
 */
suspend fun <T> Flow<StatefulData<T>>.firstDefinitiveState(): StatefulData<T> =
    first { it is StatefulData.Success || it is StatefulData.Error }

fun <T, R> Flow<StatefulData<T>>.mapSuccess(successTransformation: suspend (T) -> R): Flow<StatefulData<R>> =
    mapStateData(successTransformation)

/**
 * The defaults pass loading data and throwables through unchanged, so only the success value needs
 * a mapper.
 */
fun <T, R> Flow<StatefulData<T>>.mapStateData(
    successTransformation: suspend (T) -> R,
    loadingTransformation: suspend (Any?) -> Any? = { it },
    errorTransformation: suspend (Throwable) -> Throwable = { it }
): Flow<StatefulData<R>> =
    map { data ->
        when (data) {
            is StatefulData.Success -> StatefulData.Success(successTransformation(data.data))
            is StatefulData.Loading -> StatefulData.Loading(
                loadingTransformation(
                    data.loadingData
                )
            )
            is StatefulData.Error -> StatefulData.Error(errorTransformation(data.throwable))
            else -> StatefulData.Error(UnknownStatefulFlowMapException())
        }
    }

/**
 * Returns a [Flow] whose values are generated with [transform] function by flatMapping [Success] the flow.
 *
 * Works similar to [flatMapLatest] but allows for events to pass through.
 */
fun <T, R> Flow<StatefulData<T>>.flatMapSuccess(
    transform: suspend (data: T) -> Flow<StatefulData<R>>
): Flow<StatefulData<R>> {
    // transformLatest cancels the previous inner emitAll when a new upstream value arrives, so
    // only the newest state's flow is forwarded.
    return this.transformLatest { data ->
        ((data as? StatefulData.Success)?.let {
            transform(it.data)
        } ?: run {
            // A state flow never completes, so emitAll keeps suspending here until the next
            // upstream value cancels it.
            MutableStatefulFlow<R>(
                when (data) {
                    is StatefulData.Loading -> StatefulData.Loading(data.loadingData)
                    is StatefulData.Error -> StatefulData.Error(data.throwable)
                    else -> StatefulData.Error(UnknownStatefulFlowMapException())
                }
            )
        }).let {
            emitAll(it)
        }
    }
}

/**
 * Success yields its data, while Loading and Error go through their mappers, which default to
 * null.
 */
fun <T> Flow<StatefulData<T>>.mapToFlow(
    errorMapFunction: (Throwable) -> T? = { _ -> null },
    loadingMapFunction: (Any?) -> T? = { null },
    fallbackMapFunction: () -> T? = { null }
): Flow<T?> =
    map { data ->
        when (data) {
            is StatefulData.Success -> data.data
            is StatefulData.Loading -> loadingMapFunction(data.loadingData)
            is StatefulData.Error -> errorMapFunction(data.throwable)
            else -> fallbackMapFunction()
        }
    }
