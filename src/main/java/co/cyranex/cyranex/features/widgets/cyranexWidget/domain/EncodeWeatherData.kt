/*
 * Serializes a Gson LinkedTreeMap to a JSON string through the shared kotlinx serializer, which is
 * picked from the receiver's static type.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import com.google.gson.internal.LinkedTreeMap

import kotlinx.serialization.encodeToString

internal fun LinkedTreeMap<*, *>.encodeWeatherData(): String {
	return KotlinXJsonSerializerProvider.get.encodeToString(this)
}
