package co.cyranex.cyranex.places

import android.content.pm.ShortcutManager
import backend.CyranexBackend
import com.google.gson.JsonObject
import co.cyranex.cyranex.DeviceLocation
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Places, search and locations (J51, J52, J53, J54, J57, J58), in one run from the program's start:
 * Boston is home after onboarding, London and Haifa are searched, and the device is in Tel Aviv,
 * each with weather loaded into the backend.
 */
@RunWith(ProgramDriver.Runner::class)
@Config(shadows = [DeviceLocation::class])
class PlacesJobsTest {
    private fun texts() = ProgramDriver.texts()

    @Test
    fun searchSwitchMyPlacesWithLocalTimesAndShortcuts() {
        val now = System.currentTimeMillis()
        val span = listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY)
        CyranexBackend.loadWeather(42.3601, -71.0589, span, mapOf("temp" to listOf(31.0, 31.0)))
        CyranexBackend.loadWeather(32.794, 34.9896, span, mapOf("temp" to listOf(22.0, 22.0)))
        CyranexBackend.loadWeather(51.5074, -0.1278, span, mapOf("temp" to listOf(12.0, 12.0)))
        CyranexBackend.loadWeather(32.0853, 34.7818, span, mapOf("temp" to listOf(27.0, 27.0)))
        DeviceLocation.at(32.0853, 34.7818)
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J51: the title opens the search; no match, an empty text (recent places), a match, then the pick is selected
        ProgramDriver.tap("mainNavigationToolbar_title")
        ProgramDriver.type("searchFragment_searchEditText", "zzzz")
        assertTrue(texts().toString(), "No places found" in texts())
        ProgramDriver.type("searchFragment_searchEditText", "")
        assertTrue(texts().toString(), "Boston, MA, USA" in texts())
        ProgramDriver.type("searchFragment_searchEditText", "Lon")
        assertTrue(texts().toString(), texts().containsAll(listOf("London", "UK")) && "Boston, MA, USA" !in texts())
        ProgramDriver.tap("London")
        assertEquals("London", ProgramDriver.textOf("mainNavigationToolbar_title"))
        assertEquals("12", ProgramDriver.textOf("realtimeView_temperature"))
        // J51: the current-location row asks for the location permission denied in onboarding; allowed, the device's place is selected
        ProgramDriver.tap("mainNavigationToolbar_title")
        ProgramDriver.tap("Current location")
        ProgramDriver.tap(ProgramDriver.ALLOW)
        assertEquals("Current location", ProgramDriver.textOf("mainNavigationToolbar_title"))
        assertEquals("27", ProgramDriver.textOf("realtimeView_temperature"))

        // J54: /location/set?type=work searches the work place, which becomes the selected one
        ProgramDriver.openLink("cyranex://internal/location/set?type=work")
        assertTrue(texts().toString(), "You haven't set your work location yet. Set work to see its forecast." in texts())
        ProgramDriver.type("searchFragment_searchEditText", "Haifa")
        ProgramDriver.tap("Haifa")
        assertEquals("Haifa", ProgramDriver.textOf("mainNavigationToolbar_title"))
        assertEquals("22", ProgramDriver.textOf("realtimeView_temperature"))
        // J54: the bar's chips of both saved places are on screen; Home's switches the Forecast tab to Boston
        assertTrue(texts().toString(), ProgramDriver.shows("Work") && ProgramDriver.shows("Home"))
        ProgramDriver.tap("Home")
        assertEquals("Boston", ProgramDriver.textOf("mainNavigationToolbar_title"))
        assertEquals("31", ProgramDriver.textOf("realtimeView_temperature"))

        // J52 and J57: my places with each place's weather and its local time (time zones of the saved places)
        ProgramDriver.openLink("cyranex://internal/allLocations/show")
        val clock = DateTimeFormatter.ofPattern("H:mm")
        val boston = ZonedDateTime.now(ZoneOffset.ofHours(-5))
        val haifa = ZonedDateTime.now(ZoneOffset.ofHours(2))
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "31°", "Work", "22°")))
        assertTrue(shown.toString(), listOf(boston, boston.minusMinutes(1)).any { clock.format(it) in shown })
        assertTrue(shown.toString(), listOf(haifa, haifa.minusMinutes(1)).any { clock.format(it) in shown })

        // J58: going to the background sets the shortcuts: the frequent places, then the search
        ProgramDriver.home()
        ProgramDriver.settle()
        val shortcuts = ProgramDriver.application.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("London", "Boston", "Current location", "Search"), shortcuts.map { it.shortLabel.toString() })

        // J53: in my places' edit mode the first row's delete button asks, and Remove takes home (Boston) away at the backend and on screen
        fun saved() = (CyranexBackend.stored("user") as JsonObject).getAsJsonArray("saved_locations").toString()
        assertTrue(saved(), "Boston" in saved())
        ProgramDriver.openLink("cyranex://internal/allLocations/show")
        ProgramDriver.tap("Edit")
        ProgramDriver.tap("placeItem_deleteIndicator")
        assertTrue(texts().toString(), "Remove this place from your saved locations?" in texts())
        ProgramDriver.tap("Remove")
        assertFalse(saved(), "Boston" in saved())
        ProgramDriver.tap("Done")
        assertTrue(texts().toString(), "22°" in texts() && "31°" !in texts())

        // J52 and J53: London, added from my places, shows its loaded weather in its row, and is renamed in its edit screen, at the backend and in the list
        ProgramDriver.tap("myPlacesFragment_addPlaceButton")
        ProgramDriver.type("searchFragment_searchEditText", "Lon")
        ProgramDriver.tap("London")
        assertTrue(texts().toString(), ProgramDriver.shows("12°"))
        ProgramDriver.tap("Edit")
        ProgramDriver.tap("placeItem_editIndicator", "London")
        // J53: the edit screen's toolbar, titled with the place's name, is on top, above the address and Confirm
        assertTrue(ProgramDriver.shows("titleToolbar_title") && ProgramDriver.textOf("titleToolbar_title") == "London")
        assertTrue(ProgramDriver.showsAbove("editPlaceFragment_toolbar", "editPlaceFragment_addressView"))
        ProgramDriver.type("editPlaceFragment_name", "Grandma")
        ProgramDriver.tap("editPlaceFragment_confirm")
        assertTrue(saved(), "Grandma" in saved())
        assertTrue(texts().toString(), "Grandma" in texts())

        // J53: the remove sheet, rebuilt by the system (a rotation) while it asks, closes, and the place stays
        ProgramDriver.tap("placeItem_deleteIndicator", "Grandma")
        assertTrue(texts().toString(), "Remove this place from your saved locations?" in texts())
        ProgramDriver.recreate()
        assertFalse(texts().toString(), ProgramDriver.shows("confirmationSheet_positive"))
        assertTrue(saved(), "Grandma" in saved())
    }
}
