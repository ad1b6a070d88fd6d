/*
 * Exercises the internal backend's location, notification, aviation and lightning calls as the app
 * makes them, each against a backend that is reset and pinned to NOW before every test. Most tests
 * seed the backend first, through CyranexBackend's load helpers or, for saved places, through a
 * raw request, and then read the data back through a factory's API. Error answers are checked
 * through ServerErrorException's status code and body, and lightning comes from loading storm
 * weather rather than strikes.
 */
package co.cyranex.api

import android.app.Application
import backend.CyranexBackend
import co.cyranex.api.internalBackendApi.aviation.GetNearestAirportApiFactory
import co.cyranex.api.internalBackendApi.aviation.MetarApiFactory
import co.cyranex.api.internalBackendApi.locations.LocationsApiFactory
import co.cyranex.api.internalBackendApi.notifications.NotificationsApiFactory
import co.cyranex.api.internalBackendApi.notifications.getNotifications.AlertType
import co.cyranex.api.internalBackendApi.notifications.getNotifications.InsightPriority
import co.cyranex.api.internalBackendApi.notifications.getNotifications.NotificationStatus
import co.cyranex.api.mobileFrontend.lightning.LightningsApiFactory
import co.cyranex.api.mobileFrontend.lightningCluster.LightningClustersApiFactory
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherUnits
import co.cyranex.network.ServerErrorException
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The internal backend's locations, notifications, aviation and lightning calls through their
 * factories against the stand-in backend, answered for its anonymous user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternalBackendApiTest {
    @Before
    fun startBackend() {
        // reset clears what earlier tests stored, and setNow fixes the backend clock so the date
        // filters below give the same answer on every run.
        CyranexBackend.start().reset()
        CyranexBackend.setNow(NOW)
    }

    @Test
    fun locationsComeByPageWithTheirTotal() = runBlocking {
        // The user's saved places, as the app stores them through the weather base path.
        val places = listOf("Home" to Coordinate(42.36, -71.06), "Farm" to Coordinate(42.5, -71.2), "Office" to Coordinate(42.35, -71.05))
        // joinToString wraps the three entries as {"userData": {"saved_locations": [ ... ]}}, with
        // one object per place.
        val userData = places.joinToString(",", """{"userData": {"saved_locations": [""", "]}}") { (name, at) ->
            """{"placeId": "$name", "location": {"name": "$name", "coordinates": {"lat": ${at.latitude}, "lon": ${at.longitude}}}}"""
        }
        val request = Request.Builder().url("https://${CyranexBackend.WEATHER_HOST}/updateUserRequest")
            .post(userData.toRequestBody("application/json".toMediaType())).build()
        // The places go in through a plain OkHttpClient rather than the app's network stack, so
        // only getLocations below is under test.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }

        // With limit 1 and offset 1 the page holds just the second saved place, Farm, while
        // totalItems still counts all three.
        val page = LocationsApiFactory.get.getLocations(limit = 1, offset = 1)

        assertEquals(3, page.metadata!!.totalItems)
        val farm = page.data.locations.single()
        assertEquals("Farm", farm.name)
        assertEquals(listOf(42.5, -71.2), farm.coordinate!!.run { listOf(latitude, longitude) })
    }

    @Test
    fun notificationsSinceADateAndTheirReadStatus() = runBlocking {
        CyranexBackend.load(
            listOf("old" to NOW - 5 * HOUR, "new" to NOW - HOUR).joinToString(",", """{"notifications": [""", "]}") { (id, time) ->
                """{"id": "$id", "title": "Frost", "type": "alert", "notificationTime": $time, "description": "Frost at dawn",
                    "metadata": {"expectedTime": ${time + 2 * HOUR}, "locationId": "Farm", "insightName": "frost",
                    "insightPriority": "3", "priorNoticeMinutes": "120", "type": "PRIOR", "triggeredConditions": [{}],
                    "creatorId": "agronomist"}}"""
            }
        )
        val api = NotificationsApiFactory.get

        // Only notifications since NOW - 2h come back, so "old" at NOW - 5h is filtered out, and
        // single() fails if that filter lets it through.
        val unread = api.getNotifications(Date(NOW - 2 * HOUR)).single()
        // unread was fetched before this call, so its status stays Unread below; only the second
        // fetch shows the change.
        api.readNotification("new")

        assertEquals("new", unread.id)
        assertEquals(NotificationStatus.Unread, unread.status)
        assertEquals(Date(NOW - HOUR), unread.notificationTime)
        // The strings "3" and "PRIOR" in the seeded metadata come back as InsightPriority.High and
        // AlertType.Prior.
        assertEquals(listOf(InsightPriority.High, AlertType.Prior), unread.metadata.run { listOf(insightPriority, type) })
        assertEquals(NotificationStatus.Read, api.getNotifications(Date(NOW - 2 * HOUR)).single().status)
    }

    @Test
    fun nearestAirportIsTheClosestHeld() = runBlocking {
        assertEquals("KBOS", GetNearestAirportApiFactory.get.getNearestAirport(Coordinate(42.36, -71.05)).airport.airportCode)
    }

    @Test
    fun metarObservationsCarryTheWeatherAtTheAirport() = runBlocking {
        // Temperature and pressure are equal at both samples, from NOW - 4h to NOW + 1h, so every
        // observation in that span should read 7 °C and 1013.2 hPa.
        CyranexBackend.loadWeather(
            42.3656, -71.0096, listOf(NOW - 4 * HOUR, NOW + HOUR),
            mapOf("temp" to listOf(7.0, 7.0), "baro_pressure" to listOf(1013.2, 1013.2)),
        )

        val observations = MetarApiFactory.get.getMetar("KBOS").metar.observations

        assertEquals(3, observations.size)
        // first() is taken as the latest, so the list is expected newest first.
        val latest = observations.first()
        assertTrue(latest.rawMetar, latest.rawMetar.startsWith("KBOS "))
        assertEquals(listOf(7.0, 1013.2), listOf(latest.temperature.amount, latest.barometricPressure.amount))
        assertEquals(listOf(WeatherUnits.Celsius, WeatherUnits.HectoPascal), listOf(latest.temperature.units, latest.barometricPressure.units))
    }

    @Test
    fun errorAnswerEndsInServerErrorException() {
        // assertThrows takes a plain lambda, so the suspend call runs in its own runBlocking and
        // the test body is not wrapped in one.
        val error = assertThrows(ServerErrorException::class.java) { runBlocking { MetarApiFactory.get.getMetar("ZZZZ") } }

        assertEquals(404, error.code)
        assertTrue(error.response, error.response.contains("No airport ZZZZ"))
    }

    @Test
    fun lightningsSinceADateAroundTheStorm() = runBlocking {
        loadStorm()

        // The window starts ten minutes before the pinned NOW, so every strike must fall between
        // NOW - 600,000 ms and NOW.
        val strikes = LightningsApiFactory.get.getLightnings(Date(NOW - 10 * MINUTE)).lightnings

        assertTrue(strikes.isNotEmpty())
        assertTrue(strikes.all { it.timestamp.time >= NOW - 10 * MINUTE && it.timestamp.time <= NOW })
        // GeoJSON order: longitude, latitude.
        assertTrue(strikes.all { (lon, lat) -> abs(lat - STORM.latitude) < 1.2 && abs(lon - STORM.longitude) < 1.2 })
    }

    @Test
    fun lightningClustersAroundTheStorm() = runBlocking {
        loadStorm()

        val clusters = LightningClustersApiFactory.get.getLightningClusters().clusters

        assertTrue(clusters.isNotEmpty())
        assertTrue(clusters.any { abs(it.ellipse.latitude - STORM.latitude) < 1 && abs(it.ellipse.longitude - STORM.longitude) < 1 })
    }

    /**
     * These two operators let a LightningItem be destructured as (lon, lat), from coordinates[0]
     * and coordinates[1].
     */
    private operator fun co.cyranex.api.mobileFrontend.lightning.LightningItem.component1() = location.coordinates[0]

    private operator fun co.cyranex.api.mobileFrontend.lightning.LightningItem.component2() = location.coordinates[1]

    /** Heavy warm rain at [STORM] for the last hour, where the backend makes lightning. */
    private fun loadStorm() = CyranexBackend.loadWeather(
        STORM.latitude, STORM.longitude, listOf(NOW - HOUR, NOW + HOUR),
        mapOf("precipitation" to listOf(10.0, 10.0), "temp" to listOf(25.0, 25.0)),
    )

    private companion object {
        const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE
        // NOW is milliseconds since the epoch; the backend clock is set to it, and every seeded
        // time is an offset from it.
        const val NOW = 1_714_564_800_000L
        val STORM = Coordinate(29.76, -95.37)
    }
}
