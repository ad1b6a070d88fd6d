/*
 * Adds a cancelable flag to a scoped data descriptor.
 */
package co.cyranex.datastore.dataDescriptors

interface ICancelableDataDescriptor: IScopedDataDescriptor {
    val isCancelable: Boolean
}
