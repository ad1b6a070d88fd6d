package co.cyranex.cyranex.alerts

import android.content.Intent
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.StartTest.Companion.DAY
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Pushes: a tapped push opens the app on its place.
 */
@RunWith(ProgramDriver.Runner::class)
class PushTest {
    private val now = System.currentTimeMillis()

    /** Dry weather at [temperature], so that no nowcast card comes before the hourly forecast, whatever the hour. */
    private fun loadWeather(latitude: Double, longitude: Double, temperature: Double) =
        CyranexBackend.loadWeather(latitude, longitude, listOf(now - 2 * DAY, now + 20 * DAY), mapOf("temp" to listOf(temperature, temperature), "precipitation" to listOf(0.0, 0.0)))

    @Test
    fun aTappedPushOpensItsPlace() {
        loadWeather(42.3601, -71.0589, 31.0)
        loadWeather(40.7128, -74.0060, 12.0)
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        assertEquals("31", ProgramDriver.textOf("realtimeView_temperature"))

        // J47: the tap on a daily-forecast push for New York opens the app through the landing screen with the
        // push's data (as the push service's receiver opens it), which shows New York's forecast.
        ProgramDriver.open(Intent(ProgramDriver.application, LandingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("HYPActionType", "dailyAlert")
            .putExtra("HYPActionData", """{"location":{"name":"New York","coordinates":{"lat":40.7128,"lon":-74.006}}}""")
            .putExtra("HYPAnalyticsKey", "daily"))
        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertEquals("New York", ProgramDriver.textOf("mainNavigationToolbar_title"))
        assertTrue(ProgramDriver.texts().contains("12°"))

        // The tap on a marketing push opens the app through the landing screen, which stores the
        // push's content type for the in-app messages of this session (the push above had none).
        val pushNotifications = CyraNexApp.appInjector.get<IPushNotificationsUseCase>()
        assertEquals(null, pushNotifications.getSessionLastPushContentType())
        ProgramDriver.open(Intent(ProgramDriver.application, LandingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("HYPActionType", "dailyAlert")
            .putExtra("HYPActionData", """{"location":{"name":"Boston","coordinates":{"lat":42.3601,"lon":-71.0589}}}""")
            .putExtra("HYPAnalyticsKey", "daily")
            .putExtra("HYPContentType", "Marketing"))
        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertEquals(PushContentType.Marketing, pushNotifications.getSessionLastPushContentType())
    }
}
