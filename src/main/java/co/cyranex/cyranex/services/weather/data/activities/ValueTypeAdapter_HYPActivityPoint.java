/*
 * Converts HYPActivityPoint to and from a JSON object with the keys stateId, time and source,
 * passing each value to the adapter Gson supplies for its type. The constructor fetches the three
 * adapters once, and every read and write reuses them.
 */
package co.cyranex.cyranex.services.weather.data.activities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class ValueTypeAdapter_HYPActivityPoint extends TypeAdapter<HYPActivityPoint> {

  private final TypeAdapter<String> adapter_stateId;
  private final TypeAdapter<Date> adapter_time;
  private final TypeAdapter<ActivityWeatherSource> adapter_source;

  public ValueTypeAdapter_HYPActivityPoint(Gson gson, TypeToken<HYPActivityPoint> type) {
    this.adapter_stateId = gson.getAdapter(String.class);
    this.adapter_time = gson.getAdapter(Date.class);
    this.adapter_source = gson.getAdapter(ActivityWeatherSource.class);
  }

  @Override
      public HYPActivityPoint read(JsonReader in) throws IOException {
        // A JSON null yields a null point rather than an error about a missing object.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
    String read_stateId = null;
    Date read_time = null;
    ActivityWeatherSource read_source = null;

        // Keys may come in any order. A repeated key keeps its last value, a missing key leaves
        // that field null, and unknown keys are skipped.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
	            case "stateId" : {
      read_stateId = this.adapter_stateId.read(in);
      break;
    }
	            case "time" : {
      read_time = this.adapter_time.read(in);
      break;
    }
	            case "source" : {
      read_source = this.adapter_source.read(in);
      break;
    }
            default:
                in.skipValue();
            }
        }
        in.endObject();

        // The fourth argument is always an empty list, since no JSON key maps to it.
        return new HYPActivityPoint(read_stateId, read_time, read_source, java.util.Collections.emptyList());
  }

  @Override
  public void write(JsonWriter out, HYPActivityPoint value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in the fixed order stateId, time, source, and each value is passed to
        // its adapter even when it is null.
        out.beginObject();
    
        out.name("stateId");
    this.adapter_stateId.write(out, value.getStateId());
    
        out.name("time");
    this.adapter_time.write(out, value.getTime());
    
        out.name("source");
    this.adapter_source.write(out, value.getSource());
    
        out.endObject();
  }

}
