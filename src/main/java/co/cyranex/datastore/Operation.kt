package co.cyranex.datastore

import co.cyranex.datastore.dataInterceptors.DataInterceptorsContext
import kotlinx.coroutines.CoroutineScope

/**
 * Each post action takes the result, or the Throwable of a failure, and returns the next result.
 */
class Operation(var action: suspend CoroutineScope.() -> Any?, val dataInterceptorsContext: DataInterceptorsContext){
    val postActions = mutableListOf<(suspend (Any?) -> Any?)>()
}
