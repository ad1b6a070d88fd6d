/*
 * Converts a HYPResponseValue to and from a JSON object whose single "value" member is handled by
 * the Gson adapter for the wrapper's type argument. The constructor resolves that inner adapter
 * once, and read and write then hand the member to it, so one class serves every T.
 */
package co.cyranex.core.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ValueTypeAdapter_HYPResponseValue<T> extends TypeAdapter<HYPResponseValue<T>> {
    private final TypeAdapter<T> adapter_value;
    public ValueTypeAdapter_HYPResponseValue(Gson gson, TypeToken<HYPResponseValue<T>> type) {
        // The token must carry a parameterized type such as HYPResponseValue<Date>. Its first
        // argument, Date in that case, selects the inner adapter, and a raw token fails this cast.
        Type typeParameter = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
        adapter_value = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeParameter));
    }

    @Override
    public HYPResponseValue<T> read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		T value = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "value":
					value = adapter_value.read(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		return new HYPResponseValue<T>(value);
    }

    @Override
    public void write(JsonWriter writer, HYPResponseValue<T> value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("value");
		adapter_value.write(writer, value.getValue());
		writer.endObject();
    }
}
