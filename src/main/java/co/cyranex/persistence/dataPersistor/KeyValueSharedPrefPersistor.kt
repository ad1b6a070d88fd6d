package co.cyranex.persistence.dataPersistor

/**
 * File-private, so the same name in other files of the package does not clash.
 */
private const val TAG = "KeyValueSharedPrefPersistor"
