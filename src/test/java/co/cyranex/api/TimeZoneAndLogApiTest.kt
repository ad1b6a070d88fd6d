/*
 * Checks the time-zone lookup and the log upload against the backend, which is reset before each
 * test. The time zone is asked for a point in Tokyo and must give the zone, country and GMT
 * offset; the log test sends one entry and reads the JSON the backend received.
 */
package co.cyranex.api

import android.app.Application
import backend.CyranexBackend
import co.cyranex.api.coralogixApi.CoralogixApiFactory
import co.cyranex.api.timeZoneDbApi.timeZone.TimeZoneApiFactory
import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.coralogix.CoralogixLogEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The time-zone and log calls through their factories against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeZoneAndLogApiTest {
    @Before
    fun startBackend() {
        CyranexBackend.start().reset()
    }

    @Test
    fun timeZoneOfAPlace() = runBlocking {
        val timeZone = TimeZoneApiFactory.get.getTimeZone(Coordinate(35.68, 139.65))

        assertEquals(listOf("Asia/Tokyo", "JP"), listOf(timeZone.zoneName, timeZone.countryCode))
        // gmtOffset is in seconds: nine hours is 9 × 3600 = 32400.
        assertEquals(9 * 3600, timeZone.gmtOffset)
    }

    @Test
    fun logEntryReachesTheIntake() = runBlocking {
        CoralogixApiFactory.get.log("cyranex", "network", "device-1", CoralogixLogEntry(severity = 5, text = "call failed", timestamp = 1_714_564_800_000L))

        // single() also checks that exactly one log entry arrived, since the reset before the test
        // cleared earlier ones.
        val entry = CyranexBackend.receivedLogs.single()
        assertEquals(listOf("cyranex", "network", "device-1", "call failed"),
            listOf("applicationName", "subsystemName", "computerName", "text").map { entry[it].asString })
        assertEquals(listOf(5L, 1_714_564_800_000L), listOf(entry["severity"].asLong, entry["timestamp"].asLong))
    }
}
