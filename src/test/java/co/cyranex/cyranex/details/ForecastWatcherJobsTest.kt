package co.cyranex.cyranex.details

import android.view.View
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The forecast watcher for Boston, on hourly weather loaded for its next 16 days (a steady 20 °C and a 4 m/s wind from 90°). */
@RunWith(ProgramDriver.Runner::class)
class ForecastWatcherJobsTest {
    /** The user's forecast-tracker alerts (type 4) in the stand-in backend, by status. */
    private fun watched() = (CyranexBackend.stored("alerts") as? JsonObject)?.entrySet().orEmpty()
        .map { it.value.asJsonObject }.filter { it["alert_type"].asInt == 4 }.map { it["status"].asInt }

    @Test
    fun aDayTrackedFromTheDailyListIsWatchedAndStopsBeingWatched() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        val times = (-48..24 * 16).map { now - now % hour + it * hour }
        CyranexBackend.loadWeather(42.3601, -71.0589, times, mapOf("temp" to times.map { 20.0 }))
        CyranexBackend.loadWeather(42.3601, -71.0589, times, mapOf("wind_speed" to times.map { 4.0 }, "wind_direction" to times.map { 90.0 }))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J50: the first day's watch button, revealed by swiping its row, adds a forecast alert.
        val days = ProgramDriver.activity!!.findViewById<RecyclerView>(R.id.nextDaysSectionLayout_list)
        val row = (0 until days.childCount).map { days.getChildAt(it) }.filterIsInstance<SwipeRevealLayout>().first()
        row.open(false)
        ProgramDriver.settle()
        ProgramDriver.tap("forecastDayItem_background")
        assertEquals(listOf(0), watched())

        // J50: Events → Locations lists the watched day's place.
        ProgramDriver.openLink("cyranex://internal/calendar/show")
        ProgramDriver.tap("Locations")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("Boston"))

        // J28: its details sheet stops watching it, once confirmed.
        ProgramDriver.tap("Boston")
        // J28: the sheet's wind row turns its direction icon by the wind's direction, not by its speed.
        val wind = WindowManagerGlobal.getInstance().windowViews.firstNotNullOf { it.findViewById<View>(R.id.dryParametersForecastDetailsLayout_wind) }
        assertEquals(90f, wind.findViewById<View>(R.id.oldParameterView_image).rotation, 0.5f)
        ProgramDriver.tap("forecastDetailsFragment_stopWatchingDay")
        ProgramDriver.tap("confirmationSheet_positive")
        assertEquals(listOf(1), watched())
    }
}
