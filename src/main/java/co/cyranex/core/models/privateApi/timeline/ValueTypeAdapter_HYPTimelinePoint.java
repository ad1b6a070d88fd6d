/*
 * Converts HYPTimelinePoint values to and from JSON objects for Gson, relying on adapters that the
 * constructor takes from the supplied Gson instance for each nested type. read walks the object's
 * names once, routes each known snake_case or camelCase name to its field's adapter, holds the
 * results in locals, and passes all 22 to the HYPTimelinePoint constructor. write emits 27 names,
 * including five weather-code and hour fields that read does not consume. A point written here and
 * read back here therefore loses those five JSON values, because read skips them as unknown names.
 */
package co.cyranex.core.models.privateApi.timeline;

import co.cyranex.core.common.HYPMeasurement;
import co.cyranex.core.common.HYPResponseValue;
import co.cyranex.core.common.PrecipitationType;
import co.cyranex.core.common.WebMarkup;
import co.cyranex.core.common.media.WebMedia;
import co.cyranex.core.common.weatherCode.WeatherCode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
    TypeAdapter for the [@see HYPTimelinePoint] type.
 */
public class ValueTypeAdapter_HYPTimelinePoint extends TypeAdapter<HYPTimelinePoint>
{
    /**
     * One delegate adapter per JSON field, fixed at construction so read and write do no type
     * lookups; several fields share a declared type, but each keeps its own reference so each name
     * maps to one adapter.
     */
    private final TypeAdapter<HYPMeasurement> adapter_temperature;
    private final TypeAdapter<HYPMeasurement> adapter_precipitation;
    private final TypeAdapter<HYPResponseValue<PrecipitationType>> adapter_precipitationType;
    private final TypeAdapter<HYPMeasurement> adapter_clouds;
    private final TypeAdapter<HYPMeasurement> adapter_wind;
    private final TypeAdapter<HYPMeasurement> adapter_windDirection;
    private final TypeAdapter<HYPMeasurement> adapter_feelsLike;
    private final TypeAdapter<HYPMeasurement> adapter_humidity;
    private final TypeAdapter<HYPMeasurement> adapter_windGust;
    private final TypeAdapter<HYPMeasurement> adapter_pressure;
    private final TypeAdapter<HYPMeasurement> adapter_dewpoint;
    private final TypeAdapter<HYPMeasurement> adapter_visibility;
    private final TypeAdapter<HYPMeasurement> adapter_airQuality;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_observationTime;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunrise;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunset;
    private final TypeAdapter<WebMarkup> adapter_tagline;
    private final TypeAdapter<WebMedia> adapter_taglineIcon;
    private final TypeAdapter<HYPMeasurement> adapter_pollenGrass;
    private final TypeAdapter<HYPMeasurement> adapter_pollenTree;
    private final TypeAdapter<HYPMeasurement> adapter_pollenWeed;
    private final TypeAdapter<HYPMeasurement> adapter_uvIndex;
    private final TypeAdapter<WeatherCode> adapter_weatherCode;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_weatherCodeTime;
    /**
     * These three int adapters, together with adapter_weatherCode and adapter_weatherCodeTime,
     * appear only in write; read has no case for their names.
     */
    private final TypeAdapter<Integer> adapter_weatherCodeImage;
    private final TypeAdapter<Integer> adapter_weatherCodeImageLarge;
    private final TypeAdapter<Integer> adapter_hourOfDay;

    /**
     * Resolves every delegate once from gson; the type token parameter is not consulted, and the
     * adapters depend only on gson's registered factories.
     */
    public ValueTypeAdapter_HYPTimelinePoint(Gson gson, TypeToken<HYPTimelinePoint> typeToken)
    {
        this.adapter_temperature = gson.getAdapter(HYPMeasurement.class);
        this.adapter_precipitation = gson.getAdapter(HYPMeasurement.class);
        // An anonymous TypeToken subclass keeps the generic argument PrecipitationType at runtime,
        // so gson can pick an adapter for the parameterized HYPResponseValue rather than the raw
        // class.
        this.adapter_precipitationType = gson.getAdapter(new TypeToken<HYPResponseValue<PrecipitationType>>() {});
        this.adapter_clouds = gson.getAdapter(HYPMeasurement.class);
        this.adapter_wind = gson.getAdapter(HYPMeasurement.class);
        this.adapter_windDirection = gson.getAdapter(HYPMeasurement.class);
        this.adapter_feelsLike = gson.getAdapter(HYPMeasurement.class);
        this.adapter_humidity = gson.getAdapter(HYPMeasurement.class);
        this.adapter_windGust = gson.getAdapter(HYPMeasurement.class);
        this.adapter_pressure = gson.getAdapter(HYPMeasurement.class);
        this.adapter_dewpoint = gson.getAdapter(HYPMeasurement.class);
        this.adapter_visibility = gson.getAdapter(HYPMeasurement.class);
        this.adapter_airQuality = gson.getAdapter(HYPMeasurement.class);
        this.adapter_observationTime = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() {});
        this.adapter_sunrise = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() {});
        this.adapter_sunset = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() {});
        this.adapter_tagline = gson.getAdapter(WebMarkup.class);
        this.adapter_taglineIcon = gson.getAdapter(WebMedia.class);
        this.adapter_pollenGrass = gson.getAdapter(HYPMeasurement.class);
        this.adapter_pollenTree = gson.getAdapter(HYPMeasurement.class);
        this.adapter_pollenWeed = gson.getAdapter(HYPMeasurement.class);
        this.adapter_uvIndex = gson.getAdapter(HYPMeasurement.class);
        this.adapter_weatherCode = gson.getAdapter(WeatherCode.class);
        this.adapter_weatherCodeTime = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() {});
        this.adapter_weatherCodeImage = gson.getAdapter(int.class);
        this.adapter_weatherCodeImageLarge = gson.getAdapter(int.class);
        this.adapter_hourOfDay = gson.getAdapter(int.class);
    }

    /**
     * Reads one JSON object or a JSON null; the reader must be positioned at the value's start,
     * and on return it sits just past the object's closing brace.
     */
    @Override
    public HYPTimelinePoint read(JsonReader reader) throws IOException
    {
        // A literal null is consumed, not just peeked, so the enclosing reader stays aligned; the
        // method then returns null rather than an empty point.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Each local starts null, so a name absent from the JSON reaches the constructor as null.
        // For example, {"temp":{...}} yields a point whose other 21 constructor arguments are all
        // null.
        HYPMeasurement var_temperature = null;
        HYPMeasurement var_precipitation = null;
        HYPResponseValue<PrecipitationType> var_precipitationType = null;
        HYPMeasurement var_clouds = null;
        HYPMeasurement var_wind = null;
        HYPMeasurement var_windDirection = null;
        HYPMeasurement var_feelsLike = null;
        HYPMeasurement var_humidity = null;
        HYPMeasurement var_windGust = null;
        HYPMeasurement var_pressure = null;
        HYPMeasurement var_dewpoint = null;
        HYPMeasurement var_visibility = null;
        HYPMeasurement var_airQuality = null;
        HYPResponseValue<Date> var_observationTime = null;
        HYPResponseValue<Date> var_sunrise = null;
        HYPResponseValue<Date> var_sunset = null;
        WebMarkup var_tagline = null;
        WebMedia var_taglineIcon = null;
        HYPMeasurement var_pollenGrass = null;
        HYPMeasurement var_pollenTree = null;
        HYPMeasurement var_pollenWeed = null;
        HYPMeasurement var_uvIndex = null;
        // Names may arrive in any order because each one is matched independently. If a name
        // repeats, the later value overwrites the earlier one.
        reader.beginObject();
        while (reader.hasNext()) {
            String jsonName = reader.nextName();
            // Matching is exact and case-sensitive: "temp" is read, but "Temp" or "temperature"
            // falls to the default branch.
            switch (jsonName) {
                case "temp":
                var_temperature = this.adapter_temperature.read(reader);
                break;
                case "precipitation":
                var_precipitation = this.adapter_precipitation.read(reader);
                break;
                case "precipitation_type":
                var_precipitationType = this.adapter_precipitationType.read(reader);
                break;
                case "cloud_cover":
                var_clouds = this.adapter_clouds.read(reader);
                break;
                case "wind_speed":
                var_wind = this.adapter_wind.read(reader);
                break;
                case "wind_direction":
                var_windDirection = this.adapter_windDirection.read(reader);
                break;
                case "feels_like":
                var_feelsLike = this.adapter_feelsLike.read(reader);
                break;
                case "humidity":
                var_humidity = this.adapter_humidity.read(reader);
                break;
                case "wind_gust":
                var_windGust = this.adapter_windGust.read(reader);
                break;
                case "baro_pressure":
                var_pressure = this.adapter_pressure.read(reader);
                break;
                case "dewpoint":
                var_dewpoint = this.adapter_dewpoint.read(reader);
                break;
                case "visibility":
                var_visibility = this.adapter_visibility.read(reader);
                break;
                case "epa_aqi":
                var_airQuality = this.adapter_airQuality.read(reader);
                break;
                case "observation_time":
                var_observationTime = this.adapter_observationTime.read(reader);
                break;
                case "sunrise":
                var_sunrise = this.adapter_sunrise.read(reader);
                break;
                case "sunset":
                var_sunset = this.adapter_sunset.read(reader);
                break;
                case "tagline":
                var_tagline = this.adapter_tagline.read(reader);
                break;
                case "taglineIcon":
                var_taglineIcon = this.adapter_taglineIcon.read(reader);
                break;
                case "pollen_grass":
                var_pollenGrass = this.adapter_pollenGrass.read(reader);
                break;
                case "pollen_tree":
                var_pollenTree = this.adapter_pollenTree.read(reader);
                break;
                case "pollen_weed":
                var_pollenWeed = this.adapter_pollenWeed.read(reader);
                break;
                case "uvIndex":
                var_uvIndex = this.adapter_uvIndex.read(reader);
                break;
                // Unknown names have their whole value consumed, whether scalar, array or nested
                // object, so the next nextName call lands on a name. For example, in
                // {"foo":[1,{"a":2}],"temp":...} all of foo's array is passed over before temp is
                // read.
                default:
                reader.skipValue();
            }
        }
        // Consumes the closing brace. Skipping this would leave the reader inside the object for
        // whatever reads next.
        reader.endObject();
        // Arguments are positional and must follow the constructor's parameter order; the JSON
        // fields give no check of that, so reordering here silently swaps fields of the same type.
        return new HYPTimelinePoint(
        var_temperature,
        var_precipitation,
        var_precipitationType,
        var_clouds,
        var_wind,
        var_windDirection,
        var_feelsLike,
        var_humidity,
        var_windGust,
        var_pressure,
        var_dewpoint,
        var_visibility,
        var_airQuality,
        var_observationTime,
        var_sunrise,
        var_sunset,
        var_tagline,
        var_taglineIcon,
        var_pollenGrass,
        var_pollenTree,
        var_pollenWeed,
        var_uvIndex);
    }

    /**
     * Writes the point as one object whose names match those read accepts, plus five extra names.
     * Nested values, including nulls in them, are encoded by each delegate.
     */
    @Override
    public void write(JsonWriter writer, HYPTimelinePoint value) throws IOException
    {
        // A null point becomes a JSON null rather than an empty object, matching how read turns
        // JSON null back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Field order here differs from read's case order. This is harmless for this adapter's
        // read, which matches by name, but it is visible to anything comparing output text.
        writer.beginObject();
        writer.name("precipitation");
        this.adapter_precipitation.write(writer, value.getPrecipitation());
        writer.name("precipitation_type");
        this.adapter_precipitationType.write(writer, value.getPrecipitationType());
        writer.name("cloud_cover");
        this.adapter_clouds.write(writer, value.getClouds());
        // weatherCode, weatherCodeTime, weatherCodeImage, weatherCodeImageLarge and hourOfDay are
        // written from getters, but read hits its default branch for them and skips their values.
        writer.name("weatherCode");
        this.adapter_weatherCode.write(writer, value.getWeatherCode());
        writer.name("weatherCodeTime");
        this.adapter_weatherCodeTime.write(writer, value.getWeatherCodeTime());
        writer.name("sunrise");
        this.adapter_sunrise.write(writer, value.getSunrise());
        writer.name("sunset");
        this.adapter_sunset.write(writer, value.getSunset());
        writer.name("weatherCodeImage");
        this.adapter_weatherCodeImage.write(writer, value.getWeatherCodeImage());
        writer.name("weatherCodeImageLarge");
        this.adapter_weatherCodeImageLarge.write(writer, value.getWeatherCodeImageLarge());
        writer.name("observation_time");
        this.adapter_observationTime.write(writer, value.getObservationTime());
        writer.name("hourOfDay");
        this.adapter_hourOfDay.write(writer, value.getHourOfDay());
        // From here on, names use the same strings as read's cases (temp, wind_speed,
        // baro_pressure, epa_aqi and so on), so these values survive a round trip through this
        // adapter.
        writer.name("temp");
        this.adapter_temperature.write(writer, value.getTemperature());
        writer.name("wind_speed");
        this.adapter_wind.write(writer, value.getWind());
        writer.name("wind_direction");
        this.adapter_windDirection.write(writer, value.getWindDirection());
        writer.name("feels_like");
        this.adapter_feelsLike.write(writer, value.getFeelsLike());
        writer.name("humidity");
        this.adapter_humidity.write(writer, value.getHumidity());
        writer.name("wind_gust");
        this.adapter_windGust.write(writer, value.getWindGust());
        writer.name("baro_pressure");
        this.adapter_pressure.write(writer, value.getPressure());
        writer.name("dewpoint");
        this.adapter_dewpoint.write(writer, value.getDewpoint());
        writer.name("visibility");
        this.adapter_visibility.write(writer, value.getVisibility());
        writer.name("epa_aqi");
        this.adapter_airQuality.write(writer, value.getAirQuality());
        // tagline and taglineIcon are written with their camelCase names, matching read's cases,
        // unlike the snake_case weather fields around them.
        writer.name("tagline");
        this.adapter_tagline.write(writer, value.getTagline());
        writer.name("taglineIcon");
        this.adapter_taglineIcon.write(writer, value.getTaglineIcon());
        writer.name("pollen_grass");
        this.adapter_pollenGrass.write(writer, value.getPollenGrass());
        writer.name("pollen_tree");
        this.adapter_pollenTree.write(writer, value.getPollenTree());
        writer.name("pollen_weed");
        this.adapter_pollenWeed.write(writer, value.getPollenWeed());
        writer.name("uvIndex");
        this.adapter_uvIndex.write(writer, value.getUvIndex());
        // Closes the object that beginObject opened. Every name above is always written, so the
        // output has the same 27 keys whatever the point holds.
        writer.endObject();
    }
}
