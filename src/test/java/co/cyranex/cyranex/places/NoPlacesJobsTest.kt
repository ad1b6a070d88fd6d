package co.cyranex.cyranex.places

import android.Manifest
import android.content.Intent
import android.location.Location
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.devicelocation.domain.LocationUpdatesBroadcastReceiver
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A user who has granted the location permission and saves no place in onboarding (J56, J59), whose
 * device then reports where it is (J55), in one run from the program's start. The backend estimates
 * the user at Haifa and holds its weather.
 */
@RunWith(ProgramDriver.Runner::class)
class NoPlacesJobsTest {
    private fun texts() = ProgramDriver.texts()

    private fun user() = CyranexBackend.stored("user") as JsonObject

    @Test
    fun estimatedLocationNoLocationsPromptAndDeviceLocationUpdates() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(32.794, 34.9896, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(22.0, 22.0)))
        CyranexBackend.setEstimatedLocation(32.794, 34.9896)
        shadowOf(ProgramDriver.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramDriver.start()
        ONBOARDING.forEach { ProgramDriver.step(it) }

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

        // J55: the fused provider's update reaches the receiver through the app's PendingIntent and the backend's user
        val fix = Location("fused").apply { latitude = 40.7128; longitude = -74.006 }
        val update = Intent().also { SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(listOf(fix)), it, "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES") }
        LocationUpdatesBroadcastReceiver.getPendingIntent(ProgramDriver.application).send(ProgramDriver.application, 0, update)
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
