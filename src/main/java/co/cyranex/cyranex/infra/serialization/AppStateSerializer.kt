/*
 * Stores an AppState as one int, its intValue, and reads it back through
 * AppState.getByIntValueOrDefault, so an int with no matching state decodes to that method's
 * default instead of failing.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.infra.app.AppState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class AppStateSerializer : KSerializer<AppState> {
    override fun deserialize(decoder: Decoder): AppState {
        return AppState.getByIntValueOrDefault(decoder.decodeInt())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AppState")
    override fun serialize(encoder: Encoder, value: AppState) {
        encoder.encodeInt(value.intValue)
    }
}
