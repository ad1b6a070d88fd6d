package co.cyranex.cyranex.details

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.features.dailyDetails.ui.DailyDetailsFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphAdapter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The detail screens for Boston, opened by the links that their cards and notifications use (daily
 * details by the daily card's opener), on hourly weather loaded with a temperature of 10 °C plus the hour of the day in Boston and an
 * unhealthy air quality (EPA index 160).
 */
@RunWith(ProgramDriver.Runner::class)
class DetailsJobsTest {
    @Test
    fun hourlyAirQualityAndDailyDetailsShowTheLoadedWeather() {
        val boston = TimeZone.getTimeZone("America/New_York")
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        val times = (-48..24 * 16).map { now - now % hour + it * hour }
        val hourOfDay = times.map { Calendar.getInstance(boston).apply { timeInMillis = it }.get(Calendar.HOUR_OF_DAY) }
        CyranexBackend.loadWeather(42.3601, -71.0589, times, mapOf(
            "temp" to hourOfDay.map { 10.0 + it },
            "epa_aqi" to times.map { 160.0 },
        ))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        val place = "lat=42.3601&lon=-71.0589&time=$now"

        // J26: hourly details from the hour given, each hour showing its loaded temperature, the
        // hours of a user who is not premium ending with the 4th day ahead (maxDaysAheadDetailsNoPremium).
        ProgramDriver.openLink("cyranex://internal/hourly/show?$place")
        val hours = ProgramDriver.activity!!.findViewById<RecyclerView>(R.id.hourlyGraphView_hours)
        val items = (hours.adapter as HourlyGraphAdapter).data!!.items
        fun loadedTemperature(date: Date) = 10 + Calendar.getInstance(boston).apply { time = date }.get(Calendar.HOUR_OF_DAY)
        items.filter { it.displayValue.isNotBlank() }.forEach { item ->
            assertEquals(item.date.toString(), "${loadedTemperature(item.date)}", item.displayValue.takeWhile { it.isDigit() })
        }
        // the first hour's value is on screen, and the next hours' beside it, not only the centred one
        for (item in items.drop(items.indexOfFirst { it.displayValue.isNotBlank() }).take(3)) {
            val shown = "${loadedTemperature(item.date)} °C"
            assertTrue("$shown in ${ProgramDriver.texts()}", ProgramDriver.shows(shown))
        }
        val lastDay = Calendar.getInstance(boston).apply { time = items.last().date }
        val fourthDay = Calendar.getInstance(boston).apply { timeInMillis = now + 4 * StartTest.DAY }
        assertEquals(fourthDay.get(Calendar.DAY_OF_YEAR), lastDay.get(Calendar.DAY_OF_YEAR))
        val title = ProgramDriver.textOf("browsableToolbar_title")
        ProgramDriver.tap("browsableToolbar_nextButton")
        assertTrue("$title", title != ProgramDriver.textOf("browsableToolbar_title"))

        // J29: air-quality details name the level's concern and precautions.
        ProgramDriver.openLink("cyranex://internal/airquality/show?$place")
        val texts = ProgramDriver.texts()
        assertTrue("$texts", "Everyone may begin to feel health effects." in texts)
        assertTrue("$texts", "Everyone should reduce long or heavy outdoor exertion." in texts)
        // ... under its date toolbar; the info's Hide information row hides them
        assertTrue(ProgramDriver.shows("airQualityDetailsFragment_toolbar"))
        ProgramDriver.tap("airQualityDetailsFragment_infoExpandCollapse")
        assertTrue("${ProgramDriver.texts()}", ProgramDriver.shows("Show information") && !ProgramDriver.shows("Everyone may begin to feel health effects."))

        // J27: daily details of today, opened as the daily card opens them (the card lists no days
        // here), with the day's loaded high and low; the hourly part turns into a premium hint past
        // the 4th day ahead.
        while (!ProgramDriver.shows("realtimeView_temperature")) {
            ProgramDriver.activity!!.onBackPressed()
            ProgramDriver.settle()
        }
        val host = (ProgramDriver.activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        DailyDetailsFragment.open(host.childFragmentManager.primaryNavigationFragment!!, now, Location.get("Boston", Coordinate(42.3601, -71.0589), countryCode = "US"))
        ProgramDriver.settle()
        val maxMin = ProgramDriver.textOf("dailyDetailsFragment_dailyMaxMinTemp")
        assertTrue("$maxMin", maxMin!!.startsWith("High 33°"))
        val hint = ProgramDriver.activity!!.findViewById<android.view.View>(R.id.hourlySummaryCard_hourlyPremiumHintContainer)
        repeat(5) {
            ProgramDriver.tap("Hourly")
            assertTrue("day $it", !hint.isShown)
            ProgramDriver.tap("browsableToolbar_nextButton")
        }
        ProgramDriver.tap("Hourly")
        assertTrue(hint.isShown)
    }
}
