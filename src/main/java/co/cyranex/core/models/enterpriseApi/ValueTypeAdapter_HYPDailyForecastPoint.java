/*
 * Maps one day of forecast data between JSON and HYPDailyForecastPoint, one key per field. The
 * constructor asks Gson for a delegate adapter per JSON key up front. Read walks the object's keys
 * in any order, hands each recognised key to its delegate and collects the results in locals, then
 * passes all twenty-two to the HYPDailyForecastPoint constructor in one call. Write emits the same
 * twenty-two keys in a fixed order through the same delegates, so every key it writes is one that
 * read recognises. Several JSON keys differ from the Java names they feed.
 */
package co.cyranex.core.models.enterpriseApi;

import co.cyranex.core.common.HYPMeasurement;
import co.cyranex.core.common.HYPResponseValue;
import co.cyranex.core.common.MoonPhase;
import co.cyranex.core.common.WebMarkup;
import co.cyranex.core.common.media.WebMedia;
import co.cyranex.core.common.weatherCode.MixedWeatherCode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class ValueTypeAdapter_HYPDailyForecastPoint extends TypeAdapter<HYPDailyForecastPoint> {
    /**
     * Each field is the delegate for exactly one JSON key. Fields of the same declared type are
     * still resolved by separate, identical getAdapter calls.
     */
    private final TypeAdapter<HYPResponseValue<Date>> adapter_observationTime;
    /**
     * The min/max series keys are JSON arrays; each becomes a Java array with one HYPMinMaxPoint
     * per element.
     */
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_feelsLike;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_windSpeed;
    private final TypeAdapter<HYPMeasurement> adapter_precipitationProbability;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_pressure;
    private final TypeAdapter<HYPMeasurement> adapter_airQuality;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_temp;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_precipitation;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_humidity;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_visibility;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunrise;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunset;
    private final TypeAdapter<MixedWeatherCode> adapter_weatherCodeFullDay;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_clouds;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_dewpoint;
    private final TypeAdapter<HYPMinMaxPoint[]> adapter_windGust;
    private final TypeAdapter<HYPResponseValue<MoonPhase>> adapter_moonPhase;
    private final TypeAdapter<HYPMeasurement> adapter_windDirection;
    private final TypeAdapter<WebMarkup> adapter_tagline;
    private final TypeAdapter<WebMedia> adapter_taglineIcon;
    private final TypeAdapter<HYPMeasurement> adapter_rainAccumulation;
    private final TypeAdapter<HYPMeasurement> adapter_snowAccumulation;
    public ValueTypeAdapter_HYPDailyForecastPoint(Gson gson, TypeToken<HYPDailyForecastPoint> type) {
        // An anonymous TypeToken subclass keeps the Date type argument at runtime, which a class
        // literal cannot do, since it could only name the raw HYPResponseValue.
        adapter_observationTime = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>(){});
        adapter_feelsLike = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_windSpeed = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_precipitationProbability = gson.getAdapter(HYPMeasurement.class);
        adapter_pressure = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_airQuality = gson.getAdapter(HYPMeasurement.class);
        adapter_temp = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_precipitation = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_humidity = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_visibility = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_sunrise = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>(){});
        adapter_sunset = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>(){});
        adapter_weatherCodeFullDay = gson.getAdapter(MixedWeatherCode.class);
        adapter_clouds = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_dewpoint = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_windGust = gson.getAdapter(HYPMinMaxPoint[].class);
        adapter_moonPhase = gson.getAdapter(new TypeToken<HYPResponseValue<MoonPhase>>(){});
        adapter_windDirection = gson.getAdapter(HYPMeasurement.class);
        adapter_tagline = gson.getAdapter(WebMarkup.class);
        adapter_taglineIcon = gson.getAdapter(WebMedia.class);
        adapter_rainAccumulation = gson.getAdapter(HYPMeasurement.class);
        adapter_snowAccumulation = gson.getAdapter(HYPMeasurement.class);
    }

    @Override
    public HYPDailyForecastPoint read(JsonReader reader) throws IOException {
		// A JSON null for the whole day yields a null point rather than an object with null
		// fields. nextNull consumes the token so the enclosing array or object reader stays in
		// step.
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// A local still null after the loop means its key was absent or held a value its delegate
		// read as null. If a key repeats, the last value read wins.
		HYPResponseValue<Date> observationTime = null;
		HYPMinMaxPoint[] feelsLike = null;
		HYPMinMaxPoint[] windSpeed = null;
		HYPMeasurement precipitationProbability = null;
		HYPMinMaxPoint[] pressure = null;
		HYPMeasurement airQuality = null;
		HYPMinMaxPoint[] temp = null;
		HYPMinMaxPoint[] precipitation = null;
		HYPMinMaxPoint[] humidity = null;
		HYPMinMaxPoint[] visibility = null;
		HYPResponseValue<Date> sunrise = null;
		HYPResponseValue<Date> sunset = null;
		MixedWeatherCode weatherCodeFullDay = null;
		HYPMinMaxPoint[] clouds = null;
		HYPMinMaxPoint[] dewpoint = null;
		HYPMinMaxPoint[] windGust = null;
		HYPResponseValue<MoonPhase> moonPhase = null;
		HYPMeasurement windDirection = null;
		WebMarkup tagline = null;
		WebMedia taglineIcon = null;
		HYPMeasurement rainAccumulation = null;
		HYPMeasurement snowAccumulation = null;
		// Fields absent from the JSON stay null (weatherCodeFullDay takes its empty default) and
		// unknown keys are skipped, so a partial day still parses.
		reader.beginObject();
		// Keys are matched by exact, case-sensitive string. Each branch must consume exactly one
		// value, which the delegate read or skipValue does, or the next nextName call would throw.
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "observation_time":
					observationTime = adapter_observationTime.read(reader);
					break;
				case "feels_like":
					feelsLike = adapter_feelsLike.read(reader);
					break;
				case "wind_speed":
					windSpeed = adapter_windSpeed.read(reader);
					break;
				case "precipitation_probability":
					precipitationProbability = adapter_precipitationProbability.read(reader);
					break;
				// The JSON key and the Java name differ here, as do epa_aqi for airQuality and
				// cloud_cover for clouds. Write uses the same keys, so renaming one side alone
				// breaks the round trip.
				case "baro_pressure":
					pressure = adapter_pressure.read(reader);
					break;
				case "epa_aqi":
					airQuality = adapter_airQuality.read(reader);
					break;
				case "temp":
					temp = adapter_temp.read(reader);
					break;
				case "precipitation":
					precipitation = adapter_precipitation.read(reader);
					break;
				case "humidity":
					humidity = adapter_humidity.read(reader);
					break;
				case "visibility":
					visibility = adapter_visibility.read(reader);
					break;
				case "sunrise":
					sunrise = adapter_sunrise.read(reader);
					break;
				case "sunset":
					sunset = adapter_sunset.read(reader);
					break;
				// weatherCodeFullDay, moonPhase, taglineIcon, rainAccumulation and
				// snowAccumulation are camelCase keys while the measurement keys above are
				// snake_case. New keys must match the exact spelling the JSON uses.
				case "weatherCodeFullDay":
					weatherCodeFullDay = adapter_weatherCodeFullDay.read(reader);
					break;
				case "cloud_cover":
					clouds = adapter_clouds.read(reader);
					break;
				case "dewpoint":
					dewpoint = adapter_dewpoint.read(reader);
					break;
				case "wind_gust":
					windGust = adapter_windGust.read(reader);
					break;
				case "moonPhase":
					moonPhase = adapter_moonPhase.read(reader);
					break;
				case "wind_direction":
					windDirection = adapter_windDirection.read(reader);
					break;
				case "tagline":
					tagline = adapter_tagline.read(reader);
					break;
				case "taglineIcon":
					taglineIcon = adapter_taglineIcon.read(reader);
					break;
				case "rainAccumulation":
					rainAccumulation = adapter_rainAccumulation.read(reader);
					break;
				case "snowAccumulation":
					snowAccumulation = adapter_snowAccumulation.read(reader);
					break;
				default:
					// skipValue consumes the whole value, nested objects and arrays included, so
					// unknown keys of any shape are tolerated.
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// The ternary also covers a key that is present but whose delegate returned null. The
		// arguments are positional, so their order must match the HYPDailyForecastPoint
		// constructor exactly, and two of the same type swapped would still compile.
		return new HYPDailyForecastPoint(observationTime, feelsLike, windSpeed, precipitationProbability, pressure, airQuality, temp, precipitation, humidity, visibility, sunrise, sunset, weatherCodeFullDay != null ? weatherCodeFullDay : new MixedWeatherCode(), clouds, dewpoint, windGust, moonPhase, windDirection, tagline, taglineIcon, rainAccumulation, snowAccumulation);
    }

    @Override
    public void write(JsonWriter writer, HYPDailyForecastPoint value) throws IOException {
		// A null point is written as JSON null, the same form read turns back into null.
		if (value == null) {
			writer.nullValue();
			return;
		}
		// Every key is written, including those whose getter returns null; the delegate decides
		// how such a null is emitted.
		writer.beginObject();
		writer.name("observation_time");
		adapter_observationTime.write(writer, value.getObservationTime());
		writer.name("feels_like");
		adapter_feelsLike.write(writer, value.getFeelsLike());
		writer.name("wind_speed");
		adapter_windSpeed.write(writer, value.getWindSpeed());
		writer.name("precipitation_probability");
		adapter_precipitationProbability.write(writer, value.getPrecipitationProbability());
		writer.name("baro_pressure");
		adapter_pressure.write(writer, value.getPressure());
		writer.name("epa_aqi");
		adapter_airQuality.write(writer, value.getAirQuality());
		writer.name("temp");
		adapter_temp.write(writer, value.getTemp());
		writer.name("precipitation");
		adapter_precipitation.write(writer, value.getPrecipitation());
		writer.name("humidity");
		adapter_humidity.write(writer, value.getHumidity());
		writer.name("visibility");
		adapter_visibility.write(writer, value.getVisibility());
		writer.name("sunrise");
		adapter_sunrise.write(writer, value.getSunrise());
		writer.name("sunset");
		adapter_sunset.write(writer, value.getSunset());
		// A point read without this key holds the substituted default, and that default is written
		// back here. A round trip can therefore add a weatherCodeFullDay member that the input
		// lacked.
		writer.name("weatherCodeFullDay");
		adapter_weatherCodeFullDay.write(writer, value.getWeatherCodeFullDay());
		writer.name("cloud_cover");
		adapter_clouds.write(writer, value.getClouds());
		writer.name("dewpoint");
		adapter_dewpoint.write(writer, value.getDewpoint());
		writer.name("wind_gust");
		adapter_windGust.write(writer, value.getWindGust());
		writer.name("moonPhase");
		adapter_moonPhase.write(writer, value.getMoonPhase());
		writer.name("wind_direction");
		adapter_windDirection.write(writer, value.getWindDirection());
		writer.name("tagline");
		adapter_tagline.write(writer, value.getTagline());
		writer.name("taglineIcon");
		adapter_taglineIcon.write(writer, value.getTaglineIcon());
		writer.name("rainAccumulation");
		adapter_rainAccumulation.write(writer, value.getRainAccumulation());
		writer.name("snowAccumulation");
		adapter_snowAccumulation.write(writer, value.getSnowAccumulation());
		writer.endObject();
    }
}
