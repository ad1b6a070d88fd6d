package co.cyranex.datastore

import co.cyranex.datastore.dataInterceptors.DataInterceptorsContext
import kotlinx.coroutines.CoroutineScope

/**
 * Each post action takes a result of type Any and returns a value of type Any.
 */
internal class Operation(var action: suspend CoroutineScope.() -> Any, val dataInterceptorsContext: DataInterceptorsContext){
    val postActions = mutableListOf<(suspend (Any) -> Any)>()
}
