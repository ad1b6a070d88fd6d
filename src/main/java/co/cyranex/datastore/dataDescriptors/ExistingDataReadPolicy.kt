/*
 * Names three policies that descriptors expose for handling existing data.
 */
package co.cyranex.datastore.dataDescriptors

enum class ExistingDataReadPolicy {
    IgnoreExisting,
    ReadFromCache,
    ReadFromPersistence
}
