package co.cyranex.cyranex.places

import android.Manifest
import backend.CyranexBackend
import co.cyranex.cyranex.DeviceLocation
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.devicelocation.domain.LocationUpdatesBroadcastReceiver
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A user who has granted the location permission and saves no place in onboarding (J56, J59) and later
 * moves home from Haifa to Boston (J53), whose device is in Tel Aviv and then reports where it moves (J51,
 * J55), in one run from the program's start.
 * The backend estimates the user at Haifa and holds the weather of both places.
 */
@RunWith(ProgramDriver.Runner::class)
@Config(shadows = [DeviceLocation::class])
class NoPlacesJobsTest {
    private fun texts() = ProgramDriver.texts()

    private fun user() = CyranexBackend.stored("user") as JsonObject

    @Test
    fun estimatedLocationNoLocationsPromptAndDeviceLocationUpdates() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(32.794, 34.9896, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(22.0, 22.0)))
        CyranexBackend.loadWeather(32.0853, 34.7818, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(27.0, 27.0)))
        DeviceLocation.at(32.0853, 34.7818)
        CyranexBackend.setEstimatedLocation(32.794, 34.9896)
        shadowOf(ProgramDriver.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramDriver.start()
        ONBOARDING.forEach { ProgramDriver.step(it) }

        // J51: with no saved place the device's location is the selected place, and the main screen shows its weather
        assertEquals("27", ProgramDriver.textOf("realtimeView_temperature"))
        // J55: going to the foreground registered the receiver's PendingIntent for the fused provider's background updates
        assertEquals(LocationUpdatesBroadcastReceiver.getPendingIntent(ProgramDriver.application), DeviceLocation.updates)

        // J56: the onboarding asked the backend for the estimated location, which the app holds for a user with no place (named by its coordinate, as the geocoder knows no address)
        val estimated = CyraNexApp.appInjector.get<IEstimatedLocationUseCase>().estimatedLocation.value
        assertEquals("32.794, 34.990", (estimated as StatefulData.Success).data.name)

        // J59: the prompt asks for a place; setting home searches it, and once home is saved the prompt closes
        ProgramDriver.openLink("cyranex://internal/nolocation/open")
        assertTrue(texts().toString(), texts().containsAll(listOf("Add a place to get its weather and alerts", "Current location", "Set Home", "Set Work", "Add a location")))
        ProgramDriver.tap("Set Home")
        ProgramDriver.type("searchFragment_searchEditText", "Haifa")
        ProgramDriver.tap("Haifa")
        assertTrue(user().toString(), "Haifa" in user().getAsJsonArray("saved_locations").toString())
        assertTrue(texts().toString(), "Set Work" !in texts())

        // J53: home's address row opens the search, and the place picked there becomes home once confirmed
        ProgramDriver.openLink("cyranex://internal/allLocations/show")
        ProgramDriver.tap("Edit")
        ProgramDriver.tap("placeItem_editIndicator")
        assertTrue(ProgramDriver.shows("editPlaceFragment_addressView"))
        ProgramDriver.tap("editPlaceFragment_addressView")
        ProgramDriver.type("searchFragment_searchEditText", "Boston")
        ProgramDriver.tap("Boston")
        ProgramDriver.tap("editPlaceFragment_confirm")
        assertTrue(user().toString(), "Boston" in user().getAsJsonArray("saved_locations").toString())

        // J55: the fused provider's update reaches the receiver through the app's PendingIntent and the backend's user
        DeviceLocation.moveTo(ProgramDriver.application, 40.7128, -74.006)
        val deadline = System.currentTimeMillis() + 10_000
        fun seen() = user().get("last_seen_location")?.toString().orEmpty()
        while ("40.7128" !in seen() && System.currentTimeMillis() < deadline) ProgramDriver.settle()
        assertTrue(seen(), "40.7128" in seen() && "-74.006" in seen())
    }

    companion object {
        /** The start's taps, with the location permission already granted: the locations step is skipped too. */
        val ONBOARDING = StartTest.ONBOARDING.take(4) + "Maybe later"
    }
}
