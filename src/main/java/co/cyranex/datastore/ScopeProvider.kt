/*
 * Implements scope selection for data descriptors.
 */
package co.cyranex.datastore

import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.datastore.dataDescriptors.IScopedDataDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

internal class ScopeProvider: IScopeProvider {
    /**
     * Scoped descriptors supply their own scope; all others get GlobalScope, which no lifecycle
     * cancels.
     */
    override fun get(dataDescriptor: IDataDescriptor): CoroutineScope =
        if (dataDescriptor is IScopedDataDescriptor) dataDescriptor.scope() else GlobalScope
}
