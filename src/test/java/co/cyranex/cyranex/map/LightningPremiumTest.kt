package co.cyranex.cyranex.map

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The map's lightning layer (J35) and the lightning modal (J36) for a user whose purchase the backend holds. */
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
        ProgramDriver.openLink("cyranex://internal/lightning/modal/show?locationLat=42.3601&locationLon=-71.0589&lightningLat=42.45&lightningLon=-71.0589&time=" +
            Instant.ofEpochMilli(now - 5 * 60_000))
        val texts = ProgramDriver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("10.00 km away", "Outdoor safety tips", "Seek shelter in a building.", "Open map")) && "Go premium" !in texts)
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
