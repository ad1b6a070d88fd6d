package co.cyranex.cyranex.startup

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.services.webUrlLauncher.ui.WebViewActivity
import co.cyranex.core.date.SystemDate
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import com.appsflyer.AppsFlyerProperties
import com.google.android.ump.ConsentInformation
import java.util.Date
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The parts that the app's start sets going, checked once the first run has gone through
 * onboarding to the main screen, then the connectivity banner, the daily card's parameters, a
 * return from the background and the deep links that a user opens from there. The events that the
 * app hands to Firebase Analytics are kept by [LoggedAnalyticsEvents].
 */
@RunWith(ProgramDriver.Runner::class)
@Config(shadows = [LoggedAnalyticsEvents::class])
class StartUpPartsTest {
    @Test
    fun startUpPartsRunAndDeepLinksReachTheirScreensAndActions() {
        CyranexBackend.load("""{"actionSchemes": {"markUser": "cyranex://internal/marker/add?type={payload}"}}""")
        // Boston holds no weather yet: its first load fails (J6 below).
        CyranexBackend.loadWeather(42.3601, -71.0589, emptyList(), emptyMap())
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)

        // J99: the app's logs reached the log intake.
        assertTrue(CyranexBackend.receivedLogs.isNotEmpty())
        // J96: the signed-in user's document, with the home chosen in onboarding, was synced.
        assertTrue("Boston" in CyranexBackend.stored("user").toString())
        // J100: AppsFlyer was started under the app's user id.
        assertFalse(AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID).isNullOrBlank())
        // J101: onboarding, then the main screen's start, asked UMP for the consent information.
        assertEquals(MainActivity::class.java, ConsentInformation.requests.last().first.javaClass)

        // J6: the network is lost: the banner says that the app is offline, with the last update.
        val manager = ProgramDriver.application.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        ProgramDriver.settle()
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.texts().any { it.startsWith("Offline mode") })
        // The network returns (Android calls onAvailable on the default network) once Boston has
        // weather: the banner leaves offline mode and the place whose load failed is reloaded. Going
        // back online takes two evaluations, 1 s apart, that change no text: settle until it shows.
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - StartTest.DAY, now + StartTest.DAY), mapOf("temp" to listOf(12.0, 12.0), "humidity" to listOf(77.0, 77.0)))
        shadowOf(manager).setDefaultNetworkActive(true)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        val offline = { ProgramDriver.texts().any { it.startsWith("Offline mode") } }
        repeat(5) { if (offline() || ProgramDriver.textOf("realtimeView_temperature") != "12") ProgramDriver.settle() }
        assertFalse(ProgramDriver.texts().toString(), offline())
        assertEquals("12", ProgramDriver.textOf("realtimeView_temperature"))

        // J30: the daily card's parameter selector opens the parameters sheet; Humidity picked there
        // turns the card's days to humidity: today's is Boston's loaded one.
        ProgramDriver.tap("nextDaysSectionLayout_weatherParameterSelectorItem")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.texts().containsAll(listOf("Parameters", "Temperature", "Humidity", "Wind", "Wind gust", "Visibility")))
        ProgramDriver.tap("Humidity")
        assertEquals(listOf("77%", "77%"), listOf(textsOf("forecastDayItem_maxMeasurement").first(), textsOf("forecastDayItem_minMeasurement").first()))

        // J95: back from the background past the refresh threshold (remote config's 10 minutes), the
        // selected place is loaded again: the temperature that the backend came to hold meanwhile
        // shows; J98: the return reached Firebase Analytics as an event of the app's reporters.
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - StartTest.DAY, now + StartTest.DAY), mapOf("temp" to listOf(20.0, 20.0)))
        ProgramDriver.home()
        SystemDate.timeTravelTo({ Date(System.currentTimeMillis() + 11 * 60_000L) }) { ProgramDriver.settle() }
        assertEquals("20", ProgramDriver.textOf("realtimeView_temperature"))
        assertTrue(LoggedAnalyticsEvents.events.toList().map { it.first }.toString(), LoggedAnalyticsEvents.events.toList().any { it.first == "Application_Foreground" })

        // J4: a link opens its screen,
        ProgramDriver.openLink("cyranex://internal/alerts/show")
        assertTrue(ProgramDriver.shows("alertsTabContainerFragment_tabLayout"))
        // J98: its screen view reached Firebase Analytics, with the selected place added by the app's reporting.
        val alertsShown = LoggedAnalyticsEvents.events.toList().last { it.first == "Alerts_Screen_Show" }.second!!
        assertEquals(42.3601, alertsShown.getDouble("SelectedLat"), 0.0)
        // a link that no matcher takes opens the main screen at its start,
        ProgramDriver.openLink("cyranex://internal/nothing/here")
        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertTrue(ProgramDriver.shows("weatherForecastFragment_feedScrollView"))
        // a trigger action runs the scheme that /getActionInvokerScheme answers: J97, the user is
        // marked, and the marker is synced with the user,
        ProgramDriver.openLink("cyranex://internal/triggerAction?type=markUser&payload=supplant")
        assertTrue("supplant" in CyranexBackend.stored("user").toString())
        // and an external link opens in the app's web view.
        ProgramDriver.openLink("cyranex://internal/external-link/open?id=privacy")
        assertEquals(WebViewActivity::class.java, ProgramDriver.activity?.javaClass)
        assertEquals("https://www.weatherco.example/consumer-app-privacy-policy", ProgramDriver.activity!!.intent.getStringExtra("extraUrlKey"))

        // The app's start registered its contextual serializers: any value, and the forecast
        // feed's components.
        val json = KotlinXJsonSerializerProvider.get
        assertEquals("""{"days":[1,"Mon"]}""", json.encodeToString(json.serializersModule.serializer<Any>(), mapOf("days" to listOf(1, "Mon"))))
        assertEquals(ForecastFeedComponentSerializer, json.serializersModule.getContextual(ForecastFeedComponent::class))
    }

    /** The texts of the shown views with this id name, scrolled into view or not. */
    private fun textsOf(idName: String): List<String> {
        val id = ProgramDriver.application.resources.getIdentifier(idName, "id", ProgramDriver.application.packageName)
        fun walk(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(ProgramDriver.activity!!.window.decorView).filter { it.id == id && it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }
}
