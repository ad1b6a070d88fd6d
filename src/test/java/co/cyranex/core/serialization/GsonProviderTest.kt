/*
 * Reads sample JSON through the app's three serializer setups and checks that values keep their
 * amounts, units and exact numbers. Gson through GsonProvider and CyraNexGsonProvider maps nested
 * {value, units} objects, min/max lists and renamed keys onto the model types. It also fills a
 * missing weather code with an empty one. kotlinx.serialization through
 * KotlinXJsonSerializerProvider decodes untyped maps and GeoJSON points. The tests run under
 * Robolectric with a plain Application, so Android classes are available without the app's own
 * startup.
 */
package co.cyranex.core.serialization

import android.app.Application
import co.cyranex.api.internalBackendApi.locations.Geometry
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.core.serialization.serializers.AnySerializer
import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import co.cyranex.cyranex.infra.serialization.CyraNexGsonProvider
import co.cyranex.cyranex.services.weather.data.unified.UnifiedWeatherDataResponse
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GsonProviderTest {

    @Test
    fun `forecast points read through the core value adapters keep their accumulations`() {
        val json = """
            {"observation_time": {"value": "2024-05-01T10:00:00Z"},
             "temp": {"value": 21.5, "units": "Celsius"},
             "rainAccumulation": {"value": 3, "units": "Millimeter"},
             "snowAccumulation": {"value": 2, "units": "Inch"}}
        """

        // Each {value, units} object becomes a measurement with an amount and units. An integer
        // value such as 3 reads as 3.0. The observation_time string becomes a value whose time is
        // that instant in epoch milliseconds.
        val point = GsonProvider.get().fromJson(json, HYPForecastPoint::class.java)

        assertEquals(21.5, point.temperature!!.amount, 0.0)
        assertEquals(3.0, point.rainAccumulation!!.amount, 0.0)
        assertEquals(2.0, point.snowAccumulation!!.amount, 0.0)
        assertEquals(WeatherUnits.Inch, point.snowAccumulation!!.units)
        assertEquals(1714557600000L, point.observationTime.value!!.time)
    }

    @Test
    fun `a forecast day without its full-day weather code is read with the empty code`() {
        val json = """
            {"observation_time": {"value": "2024-05-01T04:00:00Z"},
             "temp": [{"min": {"value": 12.5, "units": "Celsius"}}, {"max": {"value": 21.5, "units": "Celsius"}}]}
        """

        // Here temp is a list of one-key min and max objects. The missing weatherCodeFullDay key
        // has to give MixedWeatherCode() rather than null. The Temperature measurement is expected
        // to be the max, 21.5, not the min, 12.5.
        val day = GsonProvider.get().fromJson(json, HYPDailyForecastPoint::class.java)

        assertEquals(MixedWeatherCode(), day.weatherCodeFullDay)
        assertEquals(21.5, day.measurementForType(WeatherDataType.Temperature)!!.amount, 0.0)
    }

    @Test
    fun `a unified weather response keeps its snow accumulation through the app's value adapters`() {
        val json = """
            {"daily": [],
             "snowAccumulationViewModel": [{"titleText": "Mon", "amountText": "2.5", "unitsText": "Inch", "percentage": 1.0}]}
        """

        // The JSON key snowAccumulationViewModel fills snowAccumulationUIModels. The response is
        // then written out and read back, and the second read must give the same list.
        val response = CyraNexGsonProvider.get.fromJson(json, UnifiedWeatherDataResponse::class.java)
        val written = CyraNexGsonProvider.get.toJson(response)

        val snow = listOf(SnowAccumulationUIModel("Mon", "2.5", "Inch", 1.0))
        assertEquals(snow, response.snowAccumulationUIModels?.toList())
        assertEquals(snow, CyraNexGsonProvider.get.fromJson(written, UnifiedWeatherDataResponse::class.java).snowAccumulationUIModels?.toList())
    }

    @Test
    fun `values of any type keep whole numbers exact and a place still reads whole-degree coordinates`() {
        val json = KotlinXJsonSerializerProvider.get

        // 9007199254740993 is 2^53 + 1, which a Double can't hold; it would round to
        // 9007199254740992. Matching it as a Long shows that whole numbers aren't read as doubles.
        // The 21 in the list is expected as an Int, while 21.0 and 1.5 stay Doubles.
        val values = json.decodeFromString(MapSerializer(String.serializer(), AnySerializer), """{"id": 9007199254740993, "hours": [21], "ratio": 1.5, "temp": 21.0}""")
        // GeoJSON puts longitude before latitude, so [-71, 42] must give Coordinate(42.0, -71.0),
        // even though both numbers are written without decimals.
        val geometry = json.decodeFromString(Geometry.serializer(), """{"type": "Point", "coordinates": [-71, 42]}""")

        assertEquals(mapOf("id" to 9007199254740993L, "hours" to listOf(21), "ratio" to 1.5, "temp" to 21.0), values)
        assertEquals(Coordinate(42.0, -71.0), geometry.coordinate)
    }
}
