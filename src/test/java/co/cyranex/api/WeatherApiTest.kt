package co.cyranex.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.CyranexBackend
import co.cyranex.api.weather.daily.DailyWeatherApiFactory
import co.cyranex.api.weather.hourly.HourlyWeatherApiFactory
import co.cyranex.api.weather.nowcast.NowcastWeatherApiFactory
import co.cyranex.api.weather.realtime.RealtimeWeatherApiFactory
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The realtime, nowcast, hourly and daily calls through their factories against the stand-in
 * backend, with a temperature that rises 0.1 °C an hour from 10 °C at Boston's local midnight.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherApiTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun loadWeather() = loadLinearTemperature()

    @Test
    fun realtimePointIsTheTemperatureNow() = runBlocking {
        val point = RealtimeWeatherApiFactory.get(context).getRealtimeWeather(place, context, UnitSystem.Metric)

        assertEquals(10.8, point.temperature!!.amount, 1e-9)
        assertEquals(WeatherUnits.Celsius, point.temperature!!.units)
        assertEquals(Date(NOW), point.observationTime.value)
    }

    @Test
    fun nowcastPointsComeEachMinuteForSixHours() = runBlocking {
        val points = NowcastWeatherApiFactory.get(context).getNowcastWeather(place, context, UnitSystem.Metric)

        assertEquals(360, points.size)
        assertEquals(Date(NOW + 30 * MINUTE), points[30].observationTime.value)
        assertEquals(10.85, points[30].temperature!!.amount, 1e-9)
    }

    @Test
    fun hourlyPointsComeInTheAskedUnits() = runBlocking {
        val points = HourlyWeatherApiFactory.get(context).getHourlyWeather(place, context, UnitSystem.Imperial)

        assertEquals(120, points.size)
        assertEquals(Date(NOW + 10 * HOUR), points[10].observationTime.value)
        // 11.8 °C
        assertEquals(53.24, points[10].temperature!!.amount, 1e-9)
        assertEquals(WeatherUnits.Fahrenheit, points[10].temperature!!.units)
    }

    @Test
    fun dailyPointsSpanEachLocalDay() = runBlocking {
        val days = DailyWeatherApiFactory.get(context).getDailyWeather(place, context, UnitSystem.Metric)

        assertEquals(14, days.size)
        // The day's hours are sampled at their middles: 00:30 to 23:30.
        val second = days[1].getMinMaxMeasurements(WeatherDataType.Temperature)!!
        assertEquals(12.45, second.minHYPMeasurement.amount, 1e-9)
        assertEquals(14.75, second.maxHYPMeasurement.amount, 1e-9)
    }

    companion object {
        const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE

        /** Boston, whose held place gives the backend a UTC offset of -5 hours. */
        val place = Coordinate(42.3601, -71.0589)

        /** 2024-05-01 05:00 UTC, local midnight at the backend's offset for Boston. */
        private const val MIDNIGHT = 1_714_539_600_000L

        /** 08:00 local time. */
        const val NOW = MIDNIGHT + 8 * HOUR

        /** Starts the backend once for the JVM, pins its clock and loads 15 days of temperature at [place]. */
        fun loadLinearTemperature() {
            CyranexBackend.start().reset()
            CyranexBackend.setNow(NOW)
            val hours = 0..15 * 24
            CyranexBackend.loadWeather(
                place.latitude, place.longitude, hours.map { MIDNIGHT + it * HOUR },
                mapOf("temp" to hours.map { 10 + it * 0.1 }),
            )
        }
    }
}
