/*
 * Asks the historical weather factories for past points between two times and checks them against
 * the linear temperature that WeatherApiTest loads before each test. The times come from
 * hoursFromNow, relative to the backend's pinned clock, so 03:00 to 05:00 local time maps to known
 * temperatures. A reversed range checks that the backend's error status and body reach the caller
 * as a ServerErrorException.
 */
package co.cyranex.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.cyranex.api.weather.historical.HistoricalCyranexWeatherApiFactory
import co.cyranex.api.weather.historical.HistoricalWeatherApiFactory
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnits
import co.cyranex.network.ServerErrorException
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The historical weather calls as the app makes them: through their factories and the shared
 * NetworkCallExecutor, against the stand-in backend at the manifest's weather base path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoricalWeatherApiTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Resets the backend and reloads the series before each test, so no test depends on state left
     * by another.
     */
    @Before
    fun loadWeather() = WeatherApiTest.loadLinearTemperature()

    @Test
    fun historicalPointsAreDecodedFromTheBackendAnswer() = runBlocking {
        val points = HistoricalWeatherApiFactory.get(context).getHistoricalWeather(
            WeatherApiTest.place, hoursFromNow(-5), hoursFromNow(-3), context, UnitSystem.Metric
        )

        // Hourly from 03:00 to 05:00 after the series' start, at 0.1 °C an hour from 10 °C.
        assertEquals(listOf(10.3, 10.4, 10.5), points.map { it.temperature!!.amount })
        assertEquals(WeatherUnits.Celsius, points[0].temperature!!.units)
        assertEquals(hoursFromNow(-4), points[1].observationTime.value)
    }

    @Test
    fun cyranexHistoricalPointsComeEachMinute() = runBlocking {
        val points = HistoricalCyranexWeatherApiFactory.get(context).getHistoricalWeather(
            WeatherApiTest.place, hoursFromNow(-5), hoursFromNow(-3), context, UnitSystem.Metric
        )

        // One point a minute over the two hours, both ends included: 120 + 1 = 121.
        assertEquals(121, points.size)
        assertEquals(hoursFromNow(-5), points.first().observationTime.value)
        // Index 60 is 04:00, one hour after the first point: 10 + 4 × 0.1 = 10.4.
        assertEquals(10.4, points[60].temperature!!.amount, 1e-9)
        assertTrue(points.all { it.temperature!!.units == WeatherUnits.Celsius })
    }

    @Test
    fun errorAnswerEndsInServerErrorException() = runBlocking {
        try {
            // A range that ends before it starts is refused.
            HistoricalWeatherApiFactory.get(context).getHistoricalWeather(
                WeatherApiTest.place, hoursFromNow(-3), hoursFromNow(-5), context
            )
            fail("expected a ServerErrorException")
        } catch (e: ServerErrorException) {
            assertEquals(400, e.code)
            assertTrue(e.response, e.response.contains("end_time is before start_time"))
        }
    }

    /**
     * hours is an Int but HOUR is a Long, so the product is computed in Long; hoursFromNow(-5) is
     * NOW minus 18,000,000 ms.
     */
    private fun hoursFromNow(hours: Int) = Date(WeatherApiTest.NOW + hours * HOUR)

    private companion object {
        const val HOUR = 3_600_000L
    }
}
