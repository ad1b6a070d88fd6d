@file:JvmName("ICyranexDataPersistorKt")

package co.cyranex.cyranex.services.database.domain

/**
 * These match the namespace and flag key literals in CyranexDataPersistor.
 */
private const val DEFAULT_NAMESPACE = "default"
private const val IS_SAVED_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_PERSISTENCE_KEY =
    "isSavedLocationWeatherDataRemovedFromDefaultPersistor"
