/*
 * Stores a MoonPhase as its integer API code: reading maps the next JSON int through
 * MoonPhase.fromApiCode, and writing emits the code, or a JSON null for no phase.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.MoonPhase
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class MoonPhaseTypeAdapter : TypeAdapter<MoonPhase>() {

    override fun read(jsonReader: JsonReader) = MoonPhase.fromApiCode(jsonReader.nextInt())

    override fun write(out: JsonWriter, value: MoonPhase?) {
        value?.let { out.value(it.apiCode) } ?: out.nullValue()
    }
}
