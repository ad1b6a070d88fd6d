package co.cyranex.cyranex.map

import android.graphics.Color
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Map tab (J31) and its legend (J32), drawn by the recording Google Maps renderer. */
@RunWith(ProgramDriver.Runner::class)
class MapTabTest {
    /**
     * J31: the Map tab pins the saved place and lays the precipitation tiles of the stand-in over
     * the map; play loads the timeline's tiles (now to three hours ahead, as remote config gives a
     * non-premium user) and shows them one time after another: dry until the rain that the backend
     * holds for Boston from 90 minutes ahead, then rain.
     */
    @Test
    fun mapTabPinsTheSavedPlacePlaysTheRadarTilesInTimeOrderAndShowsTheLegendOfTheChosenLayer() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(BOSTON.latitude, BOSTON.longitude, listOf(now - DAY, now + 89 * MINUTE, now + 90 * MINUTE, now + DAY),
            mapOf("precipitation" to listOf(0.0, 0.0, 6.0, 6.0), "temp" to listOf(31.0, 31.0, 31.0, 31.0)))
        MapsRenderer.install()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        ProgramDriver.tap("MapTab")

        val map = MapsRenderer.maps.single()
        val pin = map.shown<MarkerOptions>().single()
        assertEquals(BOSTON.latitude, pin.position.latitude, 1e-6)
        assertEquals(BOSTON.longitude, pin.position.longitude, 1e-6)
        val radarNow = map.shown<TileOverlayOptions>().single()
        assertEquals(0, Color.alpha(map.colorAt(radarNow, BOSTON)))
        assertEquals("3 hr", ProgramDriver.textOf("mapTimelineView_endLabel"))

        val before = map.changes.size
        ProgramDriver.tap("mapTimelineView_playPause")
        val played = map.changes.drop(before).filter { it.property == "Transparency" && (it.value as Float) < 1f }.map { it.shape }.distinct()
        val rain = played.map { Color.alpha(map.colorAt(it.options as TileOverlayOptions, BOSTON)) > 0 }
        // Dry until 90 minutes ahead, then rain to the end; at the end the timeline goes back to now.
        val untilWrap = rain.take(rain.lastIndexOf(true) + 1)
        assertTrue(rain.toString(), untilWrap == untilWrap.sorted() && untilWrap.count { !it } in 17..19 && untilWrap.count { it } >= 17)


        // J32: the legend shows the colour scale of the active layer: expanded, the precipitation
        // scale; after Temperature is chosen in the layer sheet that the legend button opens, the
        // temperature scale (in the user's °C), and the map's tiles are the temperature layer's,
        // coloured at Boston where the radar was clear.
        ProgramDriver.tap("mapLegendView_clickOverlay")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Light", "Heavy")))
        ProgramDriver.tap("mapFragment_legendButton")
        ProgramDriver.tap("Temperature")
        val texts = ProgramDriver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("-34°", "16°", "49°")) && "Heavy" !in texts)
        val temperature = map.shown<TileOverlayOptions>()
        assertTrue(temperature.isNotEmpty() && temperature.all { Color.alpha(map.colorAt(it, BOSTON)) > 0 })

        // J32 across a rotation: the layer sheet, rebuilt by the system without the map's listener,
        // closes.
        assertTrue(ProgramDriver.shows("legendSheet_layersList"))
        ProgramDriver.recreate()
        assertTrue(ProgramDriver.texts().toString(), !ProgramDriver.shows("legendSheet_layersList") && ProgramDriver.shows("mapFragment_legendButton"))
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val MINUTE = 60_000L
        const val DAY = 24 * 60 * MINUTE
    }
}
