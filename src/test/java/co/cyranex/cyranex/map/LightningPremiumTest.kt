package co.cyranex.cyranex.map

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import backend.CyranexBackend
import com.google.gson.JsonObject
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The map's lightning layer (J35), the lightning modal (J36) and the lightning alert settings
 * (J37) for a user whose purchase the backend holds.
 */
@RunWith(ProgramDriver.Runner::class)
class LightningPremiumTest {
    @Test
    fun premiumUserSeesTheStrikesOnTheMapAndTheLightningDetails() {
        val now = System.currentTimeMillis()
        // Heavy rain at 25° over Boston: the backend's strikes fall around it, nowhere else.
        CyranexBackend.loadWeather(BOSTON.latitude, BOSTON.longitude, listOf(now - DAY, now + DAY),
            mapOf("temp" to listOf(25.0, 25.0), "precipitation" to listOf(8.0, 8.0)))
        CyranexBackend.recordPurchase("cyranex.premium.yearly", Date(now + 30 * DAY))
        MapsRenderer.install()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J35: the lightning button hands the map a marker at each strike of the backend's last
        // two hours, all within its cells around Boston.
        ProgramDriver.tap("MapTab")
        val map = MapsRenderer.maps.single()
        val before = map.shapes.size
        ProgramDriver.tap("mapFragment_lightningToggleButton")
        val strikes = map.shapes.drop(before).map { it.options }.filterIsInstance<MarkerOptions>().map { it.position }
        assertTrue(strikes.toString(), strikes.size >= 10 && strikes.all { Math.abs(it.latitude - BOSTON.latitude) < 1.3 && Math.abs(it.longitude - BOSTON.longitude) < 1.3 })

        // J36: the lightning modal's link shows a premium user the details sheet alone: the
        // strike's distance (0.09° of latitude north of the place) and the safety tips.
        val modal = "cyranex://internal/lightning/modal/show?locationLat=42.3601&locationLon=-71.0589&lightningLat=42.45&lightningLon=-71.0589&time=" +
            Instant.ofEpochMilli(now - 5 * 60_000)
        ProgramDriver.openLink(modal)
        val texts = ProgramDriver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("10.00 km away", "Outdoor safety tips", "Seek shelter in a building.", "Open map")) && "Go premium" !in texts)

        // J36 across a rotation: the details sheet, rebuilt by the system with its safety tip tabs
        // but without the strike that only its opener holds, closes over Boston's forecast.
        ProgramDriver.recreate()
        assertTrue(ProgramDriver.texts().toString(), !ProgramDriver.shows("Outdoor safety tips") && ProgramDriver.shows("Boston"))
        ProgramDriver.openLink(modal)

        // J37: with Haifa as work, lightning alerts turned on in the alerts settings reach the
        // backend and cover both saved places; its screen lists them checked, and a third place,
        // London, added there stays unchecked while two are (two places at most). With Work
        // unchecked London can be; Done disables the alert over Haifa and sets one over London.
        ProgramDriver.tap("Open map")
        ProgramDriver.openLink("cyranex://internal/location/set?type=work")
        ProgramDriver.type("searchFragment_searchEditText", "Haifa")
        ProgramDriver.tap("Haifa")
        ProgramDriver.tap("AlertsTab")
        ProgramDriver.tap("Settings")
        ProgramDriver.tap("Lightning")
        assertEquals(true, (CyranexBackend.stored("alertSettings") as JsonObject).getAsJsonObject("lightning")["is_push_enabled"].asBoolean)
        ProgramDriver.tap("Lightning")
        assertEquals(mapOf("Current location" to false, "Home" to true, "Work" to true), switches())
        ProgramDriver.tap("Add a location")
        ProgramDriver.type("searchFragment_searchEditText", "Lon")
        ProgramDriver.tap("London")
        ProgramDriver.tap("London")
        assertEquals(mapOf("Current location" to false, "Home" to true, "Work" to true, "London" to false), switches())
        ProgramDriver.tap("Work")
        ProgramDriver.tap("London")
        assertEquals(mapOf("Current location" to false, "Home" to true, "Work" to false, "London" to true), switches())
        ProgramDriver.tap("Done")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        val alerts = (CyranexBackend.stored("alerts") as JsonObject).entrySet().map { it.value.asJsonObject }.filter { it["alert_type"].asInt == 8 }
        assertEquals(mapOf("Boston" to 0, "Haifa" to 1, "London" to 0), alerts.associate { it["location_name"].asString to it["status"].asInt })
    }

    /** The place switches of the lightning alerts screen, by name: checked or not. */
    private fun switches(): Map<String, Boolean> {
        val act = ProgramDriver.activity!!
        val list = act.findViewById<ViewGroup>(act.resources.getIdentifier("alertManagementLightningFragment_locationList", "id", act.packageName))
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
        return all(list).filterIsInstance<CompoundButton>().associate { it.text.toString() to it.isChecked }
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
