package co.cyranex.cyranex.map

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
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

/** Storms (J33), severe-weather alerts (J34) and the lightning modal (J36) on the Map tab, as a non-premium user. */
@RunWith(ProgramDriver.Runner::class)
class MapAssetsTest {
    @Test
    fun stormsSevereAlertsAndTheLightningModalShowWhatTheBackendHolds() {
        val now = System.currentTimeMillis()
        val icon = """{"mediaUrl": "", "mediaType": "png"}"""
        fun point(lat: Double, lon: Double, time: Long, category: String) =
            """{"coordinates": {"lat": $lat, "lon": $lon}, "timestamp": $time, "stormCategory": "$category", "icon": $icon, "selectedIcon": $icon}"""
        CyranexBackend.loadWeather(BOSTON.latitude, BOSTON.longitude, listOf(now - DAY, now + DAY), mapOf("temp" to listOf(25.0, 25.0)))
        CyranexBackend.load("""{
            "severeAlerts": [{"feed_id": "a1", "title": "Flood Warning", "area": "Suffolk", "event": "Flood Warning", "summary": "Rivers rising",
              "severity": "Severe", "expires_at": "${Instant.ofEpochMilli(now + DAY)}", "effective_at": "${Instant.ofEpochMilli(now - DAY)}",
              "area_coordinates": [[-71.5, 42.0], [-70.5, 42.0], [-70.5, 42.7], [-71.5, 42.7], [-71.5, 42.0]]}],
            "storms": [{"id": "s1", "name": "Ana", "uncertaintyCone": [{"lat": 30.0, "lon": -70.0}, {"lat": 31.0, "lon": -69.0}, {"lat": 30.0, "lon": -68.0}],
              "trajectory": [${point(25.0, -70.0, now - DAY, "TROPICAL_STORM")}, ${point(30.0, -69.0, now + DAY, "HURRICANE")}]}]
        }""")
        MapsRenderer.install()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        ProgramDriver.tap("MapTab")
        val map = MapsRenderer.maps.single()

        // J34: the severe-weather button puts the alert's badge at the middle of its area.
        ProgramDriver.tap("mapFragment_severeWeatherAlertsToggleButton")
        val badge = map.shown<MarkerOptions>().single { it.position != BOSTON }
        assertEquals(LatLng(42.35, -71.0), badge.position)

        // J33: the storm button hands the map the storm's cone, its track and a marker at each point.
        ProgramDriver.tap("mapFragment_stormToggleButton")
        assertEquals(listOf(LatLng(25.0, -70.0), LatLng(30.0, -69.0)), map.shown<PolylineOptions>().single().points)
        assertTrue(map.shown<PolygonOptions>().any { it.points.size >= 3 && LatLng(31.0, -69.0) in it.points })
        val stormPoints = map.shown<MarkerOptions>().filter { it.position.latitude < 40 }
        assertEquals(listOf(LatLng(25.0, -70.0), LatLng(30.0, -69.0)), stormPoints.map { it.position })

        // J36: the lightning modal's link shows a non-premium user the upsell sheet with the
        // strike's distance from the place, 0.09° of latitude north.
        ProgramDriver.openLink("cyranex://internal/lightning/modal/show?locationLat=42.3601&locationLon=-71.0589&lightningLat=42.45&lightningLon=-71.0589&time=" +
            Instant.ofEpochMilli(now - 5 * 60_000))
        val texts = ProgramDriver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("10.00", "km away", "Go premium")))
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
