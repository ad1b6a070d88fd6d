/*
 * Base descriptor: a DataStoreKey plus a suspending request that runs within a CoroutineScope.
 */
package co.cyranex.datastore.dataDescriptors

import co.cyranex.datastore.DataStoreKey
import kotlinx.coroutines.CoroutineScope

interface IDataDescriptor {
    val key: DataStoreKey
    val request: suspend (CoroutineScope.() -> Any?)
}
