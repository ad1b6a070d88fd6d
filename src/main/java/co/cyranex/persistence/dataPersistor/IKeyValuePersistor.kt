package co.cyranex.persistence.dataPersistor

import co.cyranex.core.serialization.JsonSerializer

/**
 * @throws KeyValuePersistorException if there is a get/set issue
 */
suspend inline fun <reified DataType> IKeyValuePersistor.get(key: String): DataType? {
    // A missing key returns null without decoding.
    val valueString = getAsString(key) ?: return null

    return try {
        JsonSerializer.decodeFromStringNullable<DataType?>(
            valueString,
            jsonStringLogType = JsonSerializer.LogType.EnabledHideEncodedString
        )
    } catch (e: Exception) {
        // Decoding failures are wrapped, so callers only need to catch KeyValuePersistorException.
        throw IKeyValuePersistor.KeyValuePersistorException(e)
    }
}
