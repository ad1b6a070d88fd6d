/*
 * Adds a loading read policy and an Any?-to-Any? loading function to a descriptor.
 */
package co.cyranex.datastore.dataDescriptors

interface ILoadingInfoDataDescriptor : IDataDescriptor {
    val loadingExistingDataReadPolicy: ExistingDataReadPolicy
    val loadingFunction: ( Any? ) -> Any?
}
