/*
 * Converts WebMarkup to and from a JSON object. Reading takes only the "value" string and builds
 * WebMarkup from it. Writing emits "value" plus "displayableStyledText", the latter through
 * whatever adapter Gson supplies for Android's Spanned.
 */
package co.cyranex.core.common;

import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ValueTypeAdapter_WebMarkup extends TypeAdapter<WebMarkup> {
    private final TypeAdapter<String> adapter_value;
    private final TypeAdapter<Spanned> adapter_displayableStyledText;
    public ValueTypeAdapter_WebMarkup(Gson gson, TypeToken<WebMarkup> type) {
        adapter_value = gson.getAdapter(String.class);
        adapter_displayableStyledText = gson.getAdapter(Spanned.class);
    }

    @Override
    public WebMarkup read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		String value = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				// Only this key feeds the result. A "displayableStyledText" key, as write emits
				// it, falls to the default branch and is skipped, so that member of the JSON never
				// reaches the new object.
				case "value":
					value = adapter_value.read(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		return new WebMarkup(value);
    }

    @Override
    public void write(JsonWriter writer, WebMarkup value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("value");
		adapter_value.write(writer, value.getValue());
		writer.name("displayableStyledText");
		adapter_displayableStyledText.write(writer, value.getDisplayableStyledText());
		writer.endObject();
    }
}
