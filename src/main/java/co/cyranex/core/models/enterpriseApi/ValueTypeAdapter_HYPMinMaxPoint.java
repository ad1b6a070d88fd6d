/*
 * Converts a HYPMinMaxPoint to and from a JSON object with "min" and "max" members, each a
 * HYPMeasurement handled by Gson's adapter for that type. Read accepts the two keys in either
 * order, skips others and leaves a missing one null. Write always emits both.
 */
package co.cyranex.core.models.enterpriseApi;

import co.cyranex.core.common.HYPMeasurement;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ValueTypeAdapter_HYPMinMaxPoint extends TypeAdapter<HYPMinMaxPoint> {
    private final TypeAdapter<HYPMeasurement> adapter_min;
    private final TypeAdapter<HYPMeasurement> adapter_max;
    /**
     * Both delegates come from the same getAdapter call on HYPMeasurement and are resolved once
     * here rather than per value.
     */
    public ValueTypeAdapter_HYPMinMaxPoint(Gson gson, TypeToken<HYPMinMaxPoint> type) {
        adapter_min = gson.getAdapter(HYPMeasurement.class);
        adapter_max = gson.getAdapter(HYPMeasurement.class);
    }

    @Override
    public HYPMinMaxPoint read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		HYPMeasurement min = null;
		HYPMeasurement max = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "min":
					min = adapter_min.read(reader);
					break;
				case "max":
					max = adapter_max.read(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// An object with only a "max" key gives a point whose min is null. A repeated key keeps
		// the last value read.
		return new HYPMinMaxPoint(min, max);
    }

    @Override
    public void write(JsonWriter writer, HYPMinMaxPoint value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("min");
		adapter_min.write(writer, value.getMin());
		writer.name("max");
		adapter_max.write(writer, value.getMax());
		writer.endObject();
    }
}
