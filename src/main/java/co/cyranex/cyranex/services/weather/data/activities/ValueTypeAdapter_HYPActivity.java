/*
 * Converts an HYPActivity to and from a JSON object holding a string "id" and a "points" array of
 * HYPActivityPoint. Read gathers the two members in any order, skipping unknown keys, then builds
 * the activity. Write emits both keys in a fixed order through the same delegates.
 */
package co.cyranex.cyranex.services.weather.data.activities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ValueTypeAdapter_HYPActivity extends TypeAdapter<HYPActivity> {
    private final TypeAdapter<String> adapter_id;
    private final TypeAdapter<HYPActivityPoint[]> adapter_points;
    public ValueTypeAdapter_HYPActivity(Gson gson, TypeToken<HYPActivity> type) {
        adapter_id = gson.getAdapter(String.class);
        // The array adapter turns a JSON array into a HYPActivityPoint[] of the same length, and
        // Gson's adapter for HYPActivityPoint handles each element.
        adapter_points = gson.getAdapter(HYPActivityPoint[].class);
    }

    @Override
    public HYPActivity read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		String id = null;
		HYPActivityPoint[] points = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "id":
					id = adapter_id.read(reader);
					break;
				case "points":
					points = adapter_points.read(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// Either argument is null when its key was missing. An empty JSON array gives an empty
		// array, not null.
		return new HYPActivity(id, points);
    }

    @Override
    public void write(JsonWriter writer, HYPActivity value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		adapter_id.write(writer, value.getId());
		writer.name("points");
		adapter_points.write(writer, value.getPoints());
		writer.endObject();
    }
}
