/*
 * Declares how a coroutine scope is picked for a given data descriptor.
 */
package co.cyranex.datastore

import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import kotlinx.coroutines.CoroutineScope

interface IScopeProvider {
    fun get(dataDescriptor: IDataDescriptor): CoroutineScope
}
