/*
 * Reads and writes the combined weather response in a single pass over its JSON object. The
 * constructor fetches one delegate per member from Gson. Read sends each key to its delegate, so
 * nested daily points go through whatever adapter Gson holds for HYPDailyForecastPoint, and then
 * builds the response from eight values. Write emits all eight keys in a fixed order. The factory
 * that matches UnifiedWeatherDataResponse by raw type is how Gson reaches this class.
 */
package co.cyranex.cyranex.services.weather.data.unified;

import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint;
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint;
import co.cyranex.core.models.publicApi.HYPForecastPoint;
import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for the combined weather response: one realtime point plus six point arrays and the
 * snow accumulation models, each under its own JSON key.
 */
public class ValueTypeAdapter_UnifiedWeatherDataResponse extends TypeAdapter<UnifiedWeatherDataResponse> {
    private final TypeAdapter<HYPTimelinePoint> adapter_realtime;
    /**
     * The three nowcast fields share a type and differ only by their JSON key: "nowcast",
     * "nowcast5" and "nowcast15".
     */
    private final TypeAdapter<HYPTimelinePoint[]> adapter_nowcast;
    private final TypeAdapter<HYPTimelinePoint[]> adapter_nowcast5;
    private final TypeAdapter<HYPTimelinePoint[]> adapter_nowcast15;
    /**
     * hourly and historicalHourly likewise share HYPForecastPoint[] and differ only by key.
     */
    private final TypeAdapter<HYPForecastPoint[]> adapter_hourly;
    private final TypeAdapter<HYPForecastPoint[]> adapter_historicalHourly;
    private final TypeAdapter<HYPDailyForecastPoint[]> adapter_daily;
    private final TypeAdapter<SnowAccumulationUIModel[]> adapter_snowAccumulationUIModels;
    /**
     * Delegates are resolved once per adapter instance. getAdapter on an array class yields Gson's
     * array adapter, which in turn uses the element type's adapter for each entry.
     */
    public ValueTypeAdapter_UnifiedWeatherDataResponse(Gson gson, TypeToken<UnifiedWeatherDataResponse> type) {
        adapter_realtime = gson.getAdapter(HYPTimelinePoint.class);
        adapter_nowcast = gson.getAdapter(HYPTimelinePoint[].class);
        adapter_nowcast5 = gson.getAdapter(HYPTimelinePoint[].class);
        adapter_nowcast15 = gson.getAdapter(HYPTimelinePoint[].class);
        adapter_hourly = gson.getAdapter(HYPForecastPoint[].class);
        adapter_historicalHourly = gson.getAdapter(HYPForecastPoint[].class);
        adapter_daily = gson.getAdapter(HYPDailyForecastPoint[].class);
        adapter_snowAccumulationUIModels = gson.getAdapter(SnowAccumulationUIModel[].class);
    }

    @Override
    public UnifiedWeatherDataResponse read(JsonReader reader) throws IOException {
		// A JSON null response yields null. Consuming the token keeps a caller that reads a larger
		// document aligned.
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		HYPTimelinePoint realtime = null;
		HYPTimelinePoint[] nowcast = null;
		HYPTimelinePoint[] nowcast5 = null;
		HYPTimelinePoint[] nowcast15 = null;
		HYPForecastPoint[] hourly = null;
		HYPForecastPoint[] historicalHourly = null;
		HYPDailyForecastPoint[] daily = null;
		SnowAccumulationUIModel[] snowAccumulationUIModels = null;
		// Any subset of the eight keys may be present. Absent keys stay null in the result, and
		// keys outside the eight are skipped.
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "realtime":
					realtime = adapter_realtime.read(reader);
					break;
				case "nowcast":
					nowcast = adapter_nowcast.read(reader);
					break;
				case "nowcast5":
					nowcast5 = adapter_nowcast5.read(reader);
					break;
				case "nowcast15":
					nowcast15 = adapter_nowcast15.read(reader);
					break;
				case "hourly":
					hourly = adapter_hourly.read(reader);
					break;
				case "historicalHourly":
					historicalHourly = adapter_historicalHourly.read(reader);
					break;
				case "daily":
					daily = adapter_daily.read(reader);
					break;
				// The JSON key is "snowAccumulationViewModel" while the Java name is
				// snowAccumulationUIModels. Write uses the same key, so both must change together.
				case "snowAccumulationViewModel":
					snowAccumulationUIModels = adapter_snowAccumulationUIModels.read(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// The arguments are positional. Swapping two of the same type, such as nowcast5 and
		// nowcast15, would still compile yet misplace the data.
		return new UnifiedWeatherDataResponse(realtime, nowcast, nowcast5, nowcast15, hourly, historicalHourly, daily, snowAccumulationUIModels);
    }

    @Override
    public void write(JsonWriter writer, UnifiedWeatherDataResponse value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		// Keys are emitted in the order the constructor takes them, all eight every time,
		// including those whose getter returns null.
		writer.beginObject();
		writer.name("realtime");
		adapter_realtime.write(writer, value.getRealtime());
		writer.name("nowcast");
		adapter_nowcast.write(writer, value.getNowcast());
		writer.name("nowcast5");
		adapter_nowcast5.write(writer, value.getNowcast5());
		writer.name("nowcast15");
		adapter_nowcast15.write(writer, value.getNowcast15());
		writer.name("hourly");
		adapter_hourly.write(writer, value.getHourly());
		writer.name("historicalHourly");
		adapter_historicalHourly.write(writer, value.getHistoricalHourly());
		writer.name("daily");
		adapter_daily.write(writer, value.getDaily());
		writer.name("snowAccumulationViewModel");
		adapter_snowAccumulationUIModels.write(writer, value.getSnowAccumulationUIModels());
		writer.endObject();
    }
}
