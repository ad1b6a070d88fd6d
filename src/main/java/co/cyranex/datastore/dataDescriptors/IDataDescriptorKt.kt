/*
 * Starts a descriptor's request with async in the given scope and casts the result to T.
 */
package co.cyranex.datastore.dataDescriptors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

inline fun<reified T: Any?> IDataDescriptor.requestAsync( scope: CoroutineScope ) =
    scope.async { request() as T }
