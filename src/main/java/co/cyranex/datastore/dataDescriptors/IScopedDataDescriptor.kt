/*
 * A descriptor that supplies its CoroutineScope through a function rather than as a value.
 */
package co.cyranex.datastore.dataDescriptors

import kotlinx.coroutines.CoroutineScope

interface IScopedDataDescriptor: IDataDescriptor {
    val scope: () -> CoroutineScope
}
