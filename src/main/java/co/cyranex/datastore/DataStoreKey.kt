package co.cyranex.datastore

/**
 * Names one entry of the data store; equal values name the same entry.
 */
data class DataStoreKey(val value: String)
