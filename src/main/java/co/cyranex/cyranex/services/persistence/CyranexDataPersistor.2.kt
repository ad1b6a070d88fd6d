package co.cyranex.cyranex.services.persistence

import co.cyranex.core.serialization.JsonSerializer

private const val TAG = "CyranexDataPersistor"

private const val DEFAULT_NAMESPACE = "default"
private const val IS_SAVED_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_PERSISTENCE_KEY =
    "isSavedLocationWeatherDataRemovedFromDefaultPersistor"


/**
 * Loads the data and deserializes it to the given type (T).
 *
 * @param key The key to load.
 *
 * @return The object of type T, or null if the data does not exist or is of an invalid format.
 */
suspend inline fun <reified T> ICyranexDataPersistor.load(key: String): T? =
    loadAsString(key = key)?.let { string ->
        JsonSerializer.decodeFromStringNullable(
            string = string,
            logType = JsonSerializer.LogType.EnabledHideEncodedString
        )
    }

/**
 * Encode the value and save it.
 *
 * @param value The value to encode and save.
 * @param key The key to save the encoded value under.
 */
suspend inline fun <reified T> ICyranexDataPersistor.save(value: T, key: String) {
    // Encoding runs before the save call, so a value that fails to serialize never reaches
    // saveString and the stored entry keeps its previous content.
    val encodedString = JsonSerializer.encodeToString(value = value)

    saveString(
        value = encodedString,
        key = key
    )
}
