/*
 * Wraps a Gson LinkedTreeMap in a deferred suspend block that, when run, encodes it to a JSON
 * string with the shared KotlinX serializer.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import com.google.gson.internal.LinkedTreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

fun LinkedTreeMap<*, *>.encodeRawLocationWeatherData(): suspend CoroutineScope.() -> String {
    val value = this
    return { KotlinXJsonSerializerProvider.get.encodeToString(value) }
}
