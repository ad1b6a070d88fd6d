package co.cyranex.cyranex.map

import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Severe-weather alerts (J34), storms (J33) and the lightning modal (J36) on the Map tab, as a
 * user who bought nothing.
 */
@RunWith(ProgramDriver.Runner::class)
class MapAssetsTest {
    @Test
    fun stormsSevereAlertsAndLightningShowWhatTheBackendHolds() {
        val now = System.currentTimeMillis()
        val icon = """{"mediaUrl": "", "mediaType": "png"}"""
        fun point(lat: Double, lon: Double, time: Long, category: String) =
            """{"coordinates": {"lat": $lat, "lon": $lon}, "timestamp": $time, "stormCategory": "$category", "icon": $icon, "selectedIcon": $icon}"""
        CyranexBackend.loadWeather(BOSTON.latitude, BOSTON.longitude, listOf(now - DAY, now + DAY), mapOf("temp" to listOf(25.0, 25.0)))
        CyranexBackend.load("""{
            "severeAlerts": [{"feed_id": "a1", "title": "Flood Warning", "area": "Suffolk", "event": "Flood Warning", "summary": "Rivers rising",
              "severity": "Severe", "expires_at": "${Instant.ofEpochMilli(now + DAY)}", "effective_at": "${Instant.ofEpochMilli(now - DAY)}",
              "area_coordinates": [[-71.5, 42.0], [-70.5, 42.0], [-70.5, 42.7], [-71.5, 42.7], [-71.5, 42.0]]}],
            "storms": [{"id": "s1", "name": "Ana", "shareStormUrl": "https://storms.cyranex.example/s1",
              "uncertaintyCone": [{"lat": 30.0, "lon": -70.0}, {"lat": 31.0, "lon": -69.0}, {"lat": 30.0, "lon": -68.0}],
              "trajectory": [${point(25.0, -70.0, now - DAY, "TROPICAL_STORM")}, ${point(30.0, -69.0, now + DAY, "HURRICANE")}]}]
        }""")
        MapsRenderer.install()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        ProgramDriver.tap("MapTab")

        // J34: the severe-weather button hands the map the alert's area, wider than the view of
        // Boston, and its badge at the area's middle.
        val map = MapsRenderer.maps.single()
        ProgramDriver.tap("mapFragment_severeWeatherAlertsToggleButton")
        val area = map.shown<PolygonOptions>().single()
        assertEquals(listOf(LatLng(42.0, -71.5), LatLng(42.0, -70.5), LatLng(42.7, -70.5), LatLng(42.7, -71.5), LatLng(42.0, -71.5)), area.points)
        val badge = map.shown<MarkerOptions>().single { it.position == LatLng(42.35, -71.0) }

        // J34: the badge's window opens the alert's sheet with its info page; its close button
        // closes it.
        map.tap(badge)
        map.tapInfoWindow(badge)
        ProgramDriver.settle()
        val sheet = ProgramDriver.texts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Flood Warning", "Rivers rising")))
        // Rebuilt by the system on a rotation, the sheet shows the same alert again, with its area
        // on the page's map.
        ProgramDriver.recreate()
        assertEquals(ProgramDriver.texts().toString(), "Flood Warning", ProgramDriver.textOf("severeWeatherInfoFragment_title"))
        assertTrue(ProgramDriver.shows("Rivers rising"))
        val pageMap = WindowManagerGlobal.getInstance().windowViews.firstNotNullOf { it.findViewById<View>(R.id.severeWeatherInfoFragment_mapContainer) }
        assertEquals(area.points, MapsRenderer.maps.single { generateSequence(it.view.parent) { it.parent }.any { it === pageMap } }.shown<PolygonOptions>().single().points)
        ProgramDriver.tap("severeWeatherAlertsSheet_closeButton")
        assertTrue("Rivers rising" !in ProgramDriver.texts())

        // J33: the storm's link opens the map on the storm: its track, cone and points; a tapped
        // point opens the storm's details sheet, which hands the storm's page to the share chooser.
        ProgramDriver.openLink("cyranex://internal/storm/show?id=s1&minLat=25.0&minLon=-70.0&maxLat=30.0&maxLon=-69.0")
        val stormMap = MapsRenderer.maps.last()
        assertEquals(listOf(LatLng(25.0, -70.0), LatLng(30.0, -69.0)), stormMap.shown<PolylineOptions>().single().points)
        assertTrue(stormMap.shown<PolygonOptions>().any { LatLng(31.0, -69.0) in it.points })
        val stormPoints = stormMap.shown<MarkerOptions>().filter { it.position.latitude < 40 }
        assertEquals(listOf(LatLng(25.0, -70.0), LatLng(30.0, -69.0)), stormPoints.map { it.position })
        stormMap.tap(stormPoints.last())
        ProgramDriver.settle()
        assertEquals("Ana", ProgramDriver.textOf("stormDetailsSheetView_title"))
        ProgramDriver.tap("stormDetailsSheetView_share")
        assertEquals("https://storms.cyranex.example/s1", sharedText())

        // J36: the lightning modal's link shows a non-premium user the upsell sheet with the
        // strike's distance from the place, 0.09° of latitude north.
        ProgramDriver.openLink("cyranex://internal/lightning/modal/show?locationLat=42.3601&locationLon=-71.0589&lightningLat=42.45&lightningLon=-71.0589&time=" +
            Instant.ofEpochMilli(now - 5 * 60_000))
        val texts = ProgramDriver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("10.00", "km away", "Go premium")))
    }

    /** The text of the last share chooser that the app handed over. */
    @Suppress("DEPRECATION")
    private fun sharedText(): String? {
        val chooser = ProgramDriver.handedOver.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
