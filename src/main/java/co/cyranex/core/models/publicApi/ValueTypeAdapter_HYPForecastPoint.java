/*
 * Converts HYPForecastPoint to and from JSON for Gson by pairing each JSON key with a delegate
 * TypeAdapter for that value's type. The constructor asks the supplied Gson for every delegate
 * once and stores each in a final field, so write and read only call those stored delegates. write
 * streams a fixed sequence of key/value pairs taken from the point's getters. read accepts keys in
 * any order, fills local variables, and passes 29 of them to the HYPForecastPoint constructor at
 * the end. A JSON null maps to a null point in both directions.
 */
package co.cyranex.core.models.publicApi;

import co.cyranex.core.common.HYPMeasurement;
import co.cyranex.core.common.HYPResponseValue;
import co.cyranex.core.common.PrecipitationType;
import co.cyranex.core.common.WeatherDataType;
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
 * Holds no per-call state: every field is set once in the constructor and never reassigned, so one
 * instance can serve repeated reads and writes.
 */
public class ValueTypeAdapter_HYPForecastPoint extends TypeAdapter<HYPForecastPoint> {
    /**
     * Each field is the delegate for one JSON key; many share the HYPMeasurement type, but each
     * key still gets its own field and its own lookup.
     */
    private final TypeAdapter<HYPMeasurement> adapter_temperature;
    private final TypeAdapter<HYPMeasurement> adapter_precipitation;
    private final TypeAdapter<HYPResponseValue<PrecipitationType>> adapter_precipitationType;
    private final TypeAdapter<HYPMeasurement> adapter_precipitationProbability;
    private final TypeAdapter<HYPMeasurement> adapter_clouds;
    private final TypeAdapter<HYPMeasurement> adapter_wind;
    private final TypeAdapter<HYPMeasurement> adapter_windDirection;
    private final TypeAdapter<HYPMeasurement> adapter_feelsLike;
    private final TypeAdapter<HYPMeasurement> adapter_humidity;
    private final TypeAdapter<HYPResponseValue<WeatherCode>> adapter_weatherCodeResponseValue;
    private final TypeAdapter<HYPMeasurement> adapter_pressure;
    private final TypeAdapter<HYPMeasurement> adapter_dewpoint;
    private final TypeAdapter<HYPMeasurement> adapter_visibility;
    private final TypeAdapter<HYPMeasurement> adapter_airQuality;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_observationTime;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunrise;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_sunset;
    private final TypeAdapter<HYPMeasurement> adapter_windGust;
    private final TypeAdapter<HYPMeasurement> adapter_particulateMatter25;
    private final TypeAdapter<HYPMeasurement> adapter_particulateMatter10;
    private final TypeAdapter<HYPMeasurement> adapter_pollutantNO2;
    private final TypeAdapter<HYPMeasurement> adapter_pollutantO3;
    private final TypeAdapter<HYPMeasurement> adapter_pollutantCO;
    private final TypeAdapter<HYPMeasurement> adapter_pollutantSO2;
    private final TypeAdapter<HYPMeasurement> adapter_epaPrimaryPollutant;
    private final TypeAdapter<HYPMeasurement> adapter_epaHealthConcern;
    private final TypeAdapter<HYPMeasurement> adapter_uvIndex;
    private final TypeAdapter<HYPMeasurement> adapter_rainAccumulation;
    private final TypeAdapter<HYPMeasurement> adapter_snowAccumulation;
    private final TypeAdapter<WeatherCode> adapter_weatherCode;
    private final TypeAdapter<HYPResponseValue<Date>> adapter_weatherCodeTime;
    private final TypeAdapter<Integer> adapter_weatherCodeImage;
    private final TypeAdapter<Integer> adapter_weatherCodeImageLarge;
    private final TypeAdapter<Integer> adapter_hourOfDay;
    private final TypeAdapter<WeatherDataType> adapter_primaryPollutant;
    /**
     * Every delegate comes from the given Gson, so any adapter or factory registered there for
     * HYPMeasurement, HYPResponseValue, WeatherCode, WeatherDataType or Date is what these fields
     * end up using.
     */
    public ValueTypeAdapter_HYPForecastPoint(Gson gson, TypeToken<HYPForecastPoint> type) {
        adapter_temperature = gson.getAdapter(HYPMeasurement.class);
        adapter_precipitation = gson.getAdapter(HYPMeasurement.class);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson resolves
        // an adapter for HYPResponseValue<PrecipitationType> rather than for the raw
        // HYPResponseValue.
        adapter_precipitationType = gson.getAdapter(new TypeToken<HYPResponseValue<PrecipitationType>>() { });
        adapter_precipitationProbability = gson.getAdapter(HYPMeasurement.class);
        adapter_clouds = gson.getAdapter(HYPMeasurement.class);
        adapter_wind = gson.getAdapter(HYPMeasurement.class);
        adapter_windDirection = gson.getAdapter(HYPMeasurement.class);
        adapter_feelsLike = gson.getAdapter(HYPMeasurement.class);
        adapter_humidity = gson.getAdapter(HYPMeasurement.class);
        adapter_weatherCodeResponseValue = gson.getAdapter(new TypeToken<HYPResponseValue<WeatherCode>>() { });
        adapter_pressure = gson.getAdapter(HYPMeasurement.class);
        adapter_dewpoint = gson.getAdapter(HYPMeasurement.class);
        adapter_visibility = gson.getAdapter(HYPMeasurement.class);
        adapter_airQuality = gson.getAdapter(HYPMeasurement.class);
        // Each HYPResponseValue<Date> field builds its own TypeToken, but all four describe the
        // same parameterized type and so ask Gson for the same kind of adapter.
        adapter_observationTime = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() { });
        adapter_sunrise = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() { });
        adapter_sunset = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() { });
        adapter_windGust = gson.getAdapter(HYPMeasurement.class);
        adapter_particulateMatter25 = gson.getAdapter(HYPMeasurement.class);
        adapter_particulateMatter10 = gson.getAdapter(HYPMeasurement.class);
        adapter_pollutantNO2 = gson.getAdapter(HYPMeasurement.class);
        adapter_pollutantO3 = gson.getAdapter(HYPMeasurement.class);
        adapter_pollutantCO = gson.getAdapter(HYPMeasurement.class);
        adapter_pollutantSO2 = gson.getAdapter(HYPMeasurement.class);
        adapter_epaPrimaryPollutant = gson.getAdapter(HYPMeasurement.class);
        adapter_epaHealthConcern = gson.getAdapter(HYPMeasurement.class);
        adapter_uvIndex = gson.getAdapter(HYPMeasurement.class);
        adapter_rainAccumulation = gson.getAdapter(HYPMeasurement.class);
        adapter_snowAccumulation = gson.getAdapter(HYPMeasurement.class);
        adapter_weatherCode = gson.getAdapter(WeatherCode.class);
        adapter_weatherCodeTime = gson.getAdapter(new TypeToken<HYPResponseValue<Date>>() { });
        // Gson types a lookup on int.class as TypeAdapter<Integer>, so these three keys go through
        // the boxed integer adapter.
        adapter_weatherCodeImage = gson.getAdapter(int.class);
        adapter_weatherCodeImageLarge = gson.getAdapter(int.class);
        adapter_hourOfDay = gson.getAdapter(int.class);
        adapter_primaryPollutant = gson.getAdapter(WeatherDataType.class);
    }
    @Override
    public void write(JsonWriter out, HYPForecastPoint object) throws IOException {
        // A null point becomes a bare JSON null instead of an object, which read turns back into
        // null when it peeks a NULL token.
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Several keys differ from the getter names: getClouds is written as cloud_cover,
        // getTemperature as temp, getWind as wind_speed, getPressure as baro_pressure and
        // getAirQuality as epa_aqi; read matches on the same strings, so a rename has to change
        // both places.
        out.name("precipitation");
        adapter_precipitation.write(out, object.getPrecipitation());
        out.name("precipitation_type");
        adapter_precipitationType.write(out, object.getPrecipitationType());
        out.name("cloud_cover");
        adapter_clouds.write(out, object.getClouds());
        // weatherCode here carries the plain WeatherCode, while weather_code further down carries
        // the HYPResponseValue<WeatherCode>; the two keys differ only in spelling style, so keep
        // them distinct when editing either.
        out.name("weatherCode");
        adapter_weatherCode.write(out, object.getWeatherCode());
        out.name("weatherCodeTime");
        adapter_weatherCodeTime.write(out, object.getWeatherCodeTime());
        out.name("sunrise");
        adapter_sunrise.write(out, object.getSunrise());
        out.name("sunset");
        adapter_sunset.write(out, object.getSunset());
        out.name("weatherCodeImage");
        adapter_weatherCodeImage.write(out, object.getWeatherCodeImage());
        out.name("weatherCodeImageLarge");
        adapter_weatherCodeImageLarge.write(out, object.getWeatherCodeImageLarge());
        out.name("observation_time");
        adapter_observationTime.write(out, object.getObservationTime());
        out.name("hourOfDay");
        adapter_hourOfDay.write(out, object.getHourOfDay());
        out.name("temp");
        adapter_temperature.write(out, object.getTemperature());
        out.name("precipitation_probability");
        adapter_precipitationProbability.write(out, object.getPrecipitationProbability());
        out.name("wind_speed");
        adapter_wind.write(out, object.getWind());
        out.name("wind_direction");
        adapter_windDirection.write(out, object.getWindDirection());
        out.name("feels_like");
        adapter_feelsLike.write(out, object.getFeelsLike());
        out.name("humidity");
        adapter_humidity.write(out, object.getHumidity());
        out.name("weather_code");
        adapter_weatherCodeResponseValue.write(out, object.getWeatherCodeResponseValue());
        out.name("baro_pressure");
        adapter_pressure.write(out, object.getPressure());
        out.name("dewpoint");
        adapter_dewpoint.write(out, object.getDewpoint());
        out.name("visibility");
        adapter_visibility.write(out, object.getVisibility());
        out.name("epa_aqi");
        adapter_airQuality.write(out, object.getAirQuality());
        out.name("wind_gust");
        adapter_windGust.write(out, object.getWindGust());
        out.name("particulateMatter25");
        adapter_particulateMatter25.write(out, object.getParticulateMatter25());
        out.name("particulateMatter10");
        adapter_particulateMatter10.write(out, object.getParticulateMatter10());
        out.name("pollutantNO2");
        adapter_pollutantNO2.write(out, object.getPollutantNO2());
        out.name("pollutantO3");
        adapter_pollutantO3.write(out, object.getPollutantO3());
        out.name("pollutantCO");
        adapter_pollutantCO.write(out, object.getPollutantCO());
        out.name("pollutantSO2");
        adapter_pollutantSO2.write(out, object.getPollutantSO2());
        out.name("epaPrimaryPollutant");
        adapter_epaPrimaryPollutant.write(out, object.getEpaPrimaryPollutant());
        out.name("epaHealthConcern");
        adapter_epaHealthConcern.write(out, object.getEpaHealthConcern());
        out.name("uvIndex");
        adapter_uvIndex.write(out, object.getUvIndex());
        out.name("rainAccumulation");
        adapter_rainAccumulation.write(out, object.getRainAccumulation());
        out.name("snowAccumulation");
        adapter_snowAccumulation.write(out, object.getSnowAccumulation());
        // primaryPollutant goes through the WeatherDataType delegate, unlike epaPrimaryPollutant
        // just above, which is a HYPMeasurement.
        out.name("primaryPollutant");
        adapter_primaryPollutant.write(out, object.getPrimaryPollutant());
        // Closes the object opened by beginObject; JsonWriter throws if a name is left without a
        // value or the nesting does not balance.
        out.endObject();
    }
    @SuppressWarnings({"unchecked", "MissingDefault"})
    @Override
    public HYPForecastPoint read(JsonReader in) throws IOException {
        // Every local starts as null, so a key absent from the JSON reaches the constructor as
        // null; for example, an object holding only "temp" yields a point whose other 28 arguments
        // are null.
        HYPMeasurement _field_temperature = null;
        HYPMeasurement _field_precipitation = null;
        HYPResponseValue<PrecipitationType> _field_precipitationType = null;
        HYPMeasurement _field_precipitationProbability = null;
        HYPMeasurement _field_clouds = null;
        HYPMeasurement _field_wind = null;
        HYPMeasurement _field_windDirection = null;
        HYPMeasurement _field_feelsLike = null;
        HYPMeasurement _field_humidity = null;
        HYPResponseValue<WeatherCode> _field_weatherCodeResponseValue = null;
        HYPMeasurement _field_pressure = null;
        HYPMeasurement _field_dewpoint = null;
        HYPMeasurement _field_visibility = null;
        HYPMeasurement _field_airQuality = null;
        HYPResponseValue<Date> _field_observationTime = null;
        HYPResponseValue<Date> _field_sunrise = null;
        HYPResponseValue<Date> _field_sunset = null;
        HYPMeasurement _field_windGust = null;
        HYPMeasurement _field_particulateMatter25 = null;
        HYPMeasurement _field_particulateMatter10 = null;
        HYPMeasurement _field_pollutantNO2 = null;
        HYPMeasurement _field_pollutantO3 = null;
        HYPMeasurement _field_pollutantCO = null;
        HYPMeasurement _field_pollutantSO2 = null;
        HYPMeasurement _field_epaPrimaryPollutant = null;
        HYPMeasurement _field_epaHealthConcern = null;
        HYPMeasurement _field_uvIndex = null;
        HYPMeasurement _field_rainAccumulation = null;
        HYPMeasurement _field_snowAccumulation = null;
        // Checks for a JSON null before beginObject, which would throw on that token; nextNull
        // consumes the null so the reader is left positioned after it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        // Keys may arrive in any order, and a key seen twice keeps its later value, because each
        // case simply reassigns its local.
        while (in.hasNext()) {
            // The switch compares the raw key strings case-sensitively, so "Temp" or "cloudCover"
            // would fall through to default; a wrong-typed value under a known key fails inside
            // that key's delegate, and the IOException or parse exception propagates out of read.
            switch (in.nextName()) {
                case "precipitation": {
                    _field_precipitation = adapter_precipitation.read(in);
                    break;
                }
                case "precipitation_type": {
                    _field_precipitationType = adapter_precipitationType.read(in);
                    break;
                }
                case "cloud_cover": {
                    _field_clouds = adapter_clouds.read(in);
                    break;
                }
                case "sunrise": {
                    _field_sunrise = adapter_sunrise.read(in);
                    break;
                }
                case "sunset": {
                    _field_sunset = adapter_sunset.read(in);
                    break;
                }
                case "observation_time": {
                    _field_observationTime = adapter_observationTime.read(in);
                    break;
                }
                case "temp": {
                    _field_temperature = adapter_temperature.read(in);
                    break;
                }
                case "precipitation_probability": {
                    _field_precipitationProbability = adapter_precipitationProbability.read(in);
                    break;
                }
                case "wind_speed": {
                    _field_wind = adapter_wind.read(in);
                    break;
                }
                case "wind_direction": {
                    _field_windDirection = adapter_windDirection.read(in);
                    break;
                }
                case "feels_like": {
                    _field_feelsLike = adapter_feelsLike.read(in);
                    break;
                }
                case "humidity": {
                    _field_humidity = adapter_humidity.read(in);
                    break;
                }
                // weather_code fills the HYPResponseValue<WeatherCode> argument, the tenth
                // constructor parameter, not the plain WeatherCode that write emits under
                // weatherCode.
                case "weather_code": {
                    _field_weatherCodeResponseValue = adapter_weatherCodeResponseValue.read(in);
                    break;
                }
                case "baro_pressure": {
                    _field_pressure = adapter_pressure.read(in);
                    break;
                }
                case "dewpoint": {
                    _field_dewpoint = adapter_dewpoint.read(in);
                    break;
                }
                case "visibility": {
                    _field_visibility = adapter_visibility.read(in);
                    break;
                }
                case "epa_aqi": {
                    _field_airQuality = adapter_airQuality.read(in);
                    break;
                }
                case "wind_gust": {
                    _field_windGust = adapter_windGust.read(in);
                    break;
                }
                case "particulateMatter25": {
                    _field_particulateMatter25 = adapter_particulateMatter25.read(in);
                    break;
                }
                case "particulateMatter10": {
                    _field_particulateMatter10 = adapter_particulateMatter10.read(in);
                    break;
                }
                case "pollutantNO2": {
                    _field_pollutantNO2 = adapter_pollutantNO2.read(in);
                    break;
                }
                case "pollutantO3": {
                    _field_pollutantO3 = adapter_pollutantO3.read(in);
                    break;
                }
                case "pollutantCO": {
                    _field_pollutantCO = adapter_pollutantCO.read(in);
                    break;
                }
                case "pollutantSO2": {
                    _field_pollutantSO2 = adapter_pollutantSO2.read(in);
                    break;
                }
                case "epaPrimaryPollutant": {
                    _field_epaPrimaryPollutant = adapter_epaPrimaryPollutant.read(in);
                    break;
                }
                case "epaHealthConcern": {
                    _field_epaHealthConcern = adapter_epaHealthConcern.read(in);
                    break;
                }
                case "uvIndex": {
                    _field_uvIndex = adapter_uvIndex.read(in);
                    break;
                }
                case "rainAccumulation": {
                    _field_rainAccumulation = adapter_rainAccumulation.read(in);
                    break;
                }
                case "snowAccumulation": {
                    _field_snowAccumulation = adapter_snowAccumulation.read(in);
                    break;
                }
                // Any other key's value, including a nested object or array, is consumed whole by
                // skipValue so the next iteration starts at a name; without it, nextName would
                // land on a value and throw.
                default: {
                    in.skipValue();
                }
            }
        }
        // hasNext returned false because the object's closing brace is next, and endObject
        // consumes it so the caller's reader resumes after this object.
        in.endObject();
        // The arguments are positional and must follow the HYPForecastPoint constructor's
        // parameter order; swapping two of the same-typed HYPMeasurement locals would still
        // compile but store values under the wrong properties.
        return new HYPForecastPoint(_field_temperature, _field_precipitation, _field_precipitationType, _field_precipitationProbability, _field_clouds, _field_wind, _field_windDirection, _field_feelsLike, _field_humidity, _field_weatherCodeResponseValue, _field_pressure, _field_dewpoint, _field_visibility, _field_airQuality, _field_observationTime, _field_sunrise, _field_sunset, _field_windGust, _field_particulateMatter25, _field_particulateMatter10, _field_pollutantNO2, _field_pollutantO3, _field_pollutantCO, _field_pollutantSO2, _field_epaPrimaryPollutant, _field_epaHealthConcern, _field_uvIndex, _field_rainAccumulation, _field_snowAccumulation);
    }
}
