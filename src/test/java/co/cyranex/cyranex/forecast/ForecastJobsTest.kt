package co.cyranex.cyranex.forecast

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.StartTest.Companion.DAY
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.di.IDailyForecastInjectable
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.IDailyForecastViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Forecast tab (J8–J25) from the program's start, on weather loaded for two places: Boston
 * in a warm thunderstorm, New York in steady snow, and London, for which the backend holds none.
 */
@RunWith(ProgramDriver.Runner::class)
class ForecastJobsTest {
    private val HOUR = 3_600_000L
    private fun loadWeather() {
        val now = System.currentTimeMillis()
        val span = listOf(now - 2 * DAY, now + 20 * DAY)
        CyranexBackend.loadWeather(42.3601, -71.0589, span,
            mapOf("temp" to listOf(24.0, 24.0), "precipitation" to listOf(6.0, 6.0), "precipitation_type" to listOf(1.0, 1.0), "humidity" to listOf(90.0, 90.0), "epa_aqi" to listOf(20.0, 20.0)))
        CyranexBackend.loadWeather(40.7128, -74.006, span,
            mapOf("temp" to listOf(-4.0, -4.0), "precipitation" to listOf(3.0, 3.0), "precipitation_type" to listOf(4.0, 4.0), "humidity" to listOf(70.0, 70.0), "epa_aqi" to listOf(70.0, 70.0)))
        CyranexBackend.loadWeather(51.5074, -0.1278, emptyList(), emptyMap())
        val iso = { t: Long -> java.time.Instant.ofEpochMilli(t).toString() }
        CyranexBackend.load("""{
            "remoteConfig": {"forecast_feed_ads_order": "[{\"adType\": \"small\", \"position\": 2}]"},
            "severeAlerts": [{"feed_id": "a1", "title": "Severe Thunderstorm Warning", "event": "Severe Thunderstorm", "severity": "Severe",
              "summary": "Damaging winds", "area": "Suffolk County", "effective_at": "${iso(now - HOUR)}", "expires_at": "${iso(now + 6 * HOUR)}",
              "area_coordinates": [[-71.3, 42.2], [-70.8, 42.2], [-70.8, 42.6], [-71.3, 42.6]]}],
            "messages": [{"id": "m1", "type": "embedded_small", "title": "Radar in your pocket", "actionTitle": "Open the map",
              "action": "cyranex://internal/map/show", "analyticsId": "m1"}],
            "creators": [{"id": "c1", "name": "Dana Skies", "image": {"mediaUrl": "https://assets.cyranex.example/c1.png", "mediaType": "png"}}],
            "reports": [{"id": "r1", "creatorId": "c1", "title": "Thunder over the harbor", "createDate": ${now - HOUR}, "lat": 42.36, "lon": -71.06,
              "location": "Boston, MA", "videoUrl": "https://assets.cyranex.example/r1.mp4",
              "coverMedia": {"mediaUrl": "https://assets.cyranex.example/r1.png", "mediaType": "png"}}]
        }""")
    }

    private fun switchTo(place: String) {
        ProgramDriver.tap("mainNavigationToolbar_title")
        ProgramDriver.type("searchFragment_searchEditText", place)
        ProgramDriver.tap(place)
    }

    /** The feed's shown cards, top to bottom, by class; the in-app message and lightning containers left out. */
    private fun cards(): List<String> {
        val feed = ProgramDriver.activity!!.findViewById<ViewGroup>(R.id.weatherForecastFragment_innerContainer)
        return (0 until feed.childCount).map { feed.getChildAt(it) }.filter { it.isShown && it.height > 0 }.map { it.javaClass.simpleName } - setOf("LinearLayout")
    }

    private fun screen() = "cards ${cards()}, texts ${ProgramDriver.texts()}"

    /** The texts of the shown views with this id name, scrolled into view or not, in view order. */
    private fun textsOf(idName: String): List<String> {
        val id = ProgramDriver.application.resources.getIdentifier(idName, "id", ProgramDriver.application.packageName)
        return views().filter { it.id == id && it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }

    private fun views(): List<View> {
        fun walk(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(ProgramDriver.activity!!.window.decorView)
    }

    /** Whether a shown view of the feed holds this text, scrolled into view or not. */
    private fun present(text: String) = views().any { it.isShown && (it as? TextView)?.text?.toString() == text }

    /** The fragments on screen, by class. */
    private fun fragments(): List<String> {
        fun walk(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk((ProgramDriver.activity as FragmentActivity).supportFragmentManager).filter { it.isVisible }.map { it.javaClass.simpleName }
    }

    /** The feed's card views of this class, shown or hidden. */
    private fun feedChild(name: String): View? {
        val feed = ProgramDriver.activity!!.findViewById<ViewGroup>(R.id.weatherForecastFragment_innerContainer)
        return (0 until feed.childCount).map { feed.getChildAt(it) }.firstOrNull { it.javaClass.simpleName == name }
    }

    /** Scrolls the feed to the view with this id name and says whether it is then on screen. */
    private fun showsInFeed(idName: String): Boolean {
        val id = ProgramDriver.application.resources.getIdentifier(idName, "id", ProgramDriver.application.packageName)
        views().first { it.id == id && it.isShown }.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        ProgramDriver.settle()
        return ProgramDriver.shows(idName)
    }

    /** The shown lightning cards of the feed, by class. */
    private fun lightningCards() = views().filter { it.isShown && it.javaClass.simpleName.startsWith("Lightning") }.map { it.javaClass.simpleName }

    @Test
    fun feedShowsTheCardsOfTheSelectedPlaceFollowsAPlaceSwitchAndShowsTheErrorOfAPlaceWithNoWeather() {
        loadWeather()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J8: the cards that have something to show for Boston, in the order saved for the user; J20: the creator's report near it
        assertEquals(screen(), listOf("RealtimeView", "NowcastFeedCardView", "HourlySummaryCard", "NextDaysCardView",
            "SevereWeatherEventsCardView", "HealthCardView", "PollenCardView", "ReportCard"), cards())
        // J9: realtime card
        assertEquals("24", ProgramDriver.textOf("realtimeView_temperature"))
        assertEquals("Rain", ProgramDriver.textOf("realtimeView_weatherDescription"))
        // J24: the embedded in-app message shows on the tab's first open
        assertTrue(screen(), ProgramDriver.shows("Radar in your pocket"))
        // J10: nowcast card, from the next minutes' rain
        assertTrue(screen(), present("Rain won't stop during the next 1 hr 15 min"))
        assertTrue(screen(), present("Rain 6.0 mm/hr"))
        // J11: hourly summary card
        assertEquals(screen(), setOf("24°"), textsOf("timeOfDayView_value").toSet())
        // J12: the daily card's list holds the loaded days, Boston's 24° as each day's high and low
        val days = ProgramDriver.activity!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.nextDaysSectionLayout_list)
        assertTrue(screen(), (days.adapter?.itemCount ?: 0) >= 14)
        assertEquals(screen(), "Today", textsOf("forecastDayItem_day").first())
        assertEquals(screen(), setOf("24°"), (textsOf("forecastDayItem_maxMeasurement") + textsOf("forecastDayItem_minMeasurement")).toSet())
        // J13, J14: health (air quality, UV) and pollen cards
        assertEquals("Good", textsOf("healthCardLayout_airQualityDescription").single())
        assertEquals(listOf("None", "None", "None"), textsOf("pollenCardView_pollenTreeDescription") +
            textsOf("pollenCardView_pollenGrassDescription") + textsOf("pollenCardView_pollenWeedDescription"))
        // J17: the severe weather alert over Boston
        assertTrue(screen(), present("Severe Thunderstorm"))
        // J15: no snow in Boston; J23: the ad slot of the remote config gets no fill, so it stays hidden
        assertEquals(View.GONE, feedChild("SnowAccumulationCardView")!!.visibility)
        assertEquals(View.GONE, feedChild("AdView")!!.visibility)
        // J18: strikes around Boston bring the lightning card, its teaser for a user who is not premium
        assertEquals(screen(), listOf("LightningNoPremiumAlert"), lightningCards())

        // J9: tapping the realtime card opens the hourly details
        ProgramDriver.tap("realtimeView_temperature")
        assertTrue(fragments().toString(), "HourlyDetailsFragment" in fragments())
        ProgramDriver.activity!!.onBackPressed()
        ProgramDriver.settle()
        // J17: tapping the alert opens its sheet
        ProgramDriver.tap("Severe Thunderstorm")
        assertTrue(fragments().toString(), "SevereWeatherAlertsSheet" in fragments())
        val manager = (ProgramDriver.activity as FragmentActivity).supportFragmentManager
        fun walk(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
        walk(manager).filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        ProgramDriver.settle()
        // J18: the lightning teaser's icon and text on screen; J13: the health card's air quality, whose tap opens its details
        assertTrue(screen(), showsInFeed("noPremiumLightningAlertView_icon") && showsInFeed("noPremiumLightningAlertView_description"))
        assertTrue(screen(), showsInFeed("healthCardLayout_airQualityDescription"))
        ProgramDriver.tap("healthCardLayout_airQualityDescription")
        assertTrue(fragments().toString(), "AirQualityDetailsFragment" in fragments())
        ProgramDriver.activity!!.onBackPressed()
        ProgramDriver.settle()

        // J21: Running chosen for Home (Boston): the activities card shows it, from Boston's activity timelines
        ProgramDriver.openLink("cyranex://internal/activities/edit?ordinal=0")
        ProgramDriver.tap("Running")
        repeat(3) { if ("AddActivitiesFragment" in fragments()) { ProgramDriver.activity!!.onBackPressed(); ProgramDriver.settle() } }
        assertFalse(fragments().toString(), "AddActivitiesFragment" in fragments())
        assertTrue(screen(), feedChild("ActivitiesForecastCardView")!!.isShown)
        assertTrue(screen(), "Running" in textsOf("activityStateItem_activityName"))

        // The place switch: New York's snow
        switchTo("New York")
        assertEquals(screen(), listOf("RealtimeView", "NowcastFeedCardView", "HourlySummaryCard", "NextDaysCardView",
            "HealthCardView", "PollenCardView", "SnowAccumulationCardView"), cards())
        assertEquals("-4", textsOf("realtimeView_temperature").single())
        assertEquals(setOf("-4°"), textsOf("timeOfDayView_value").toSet())
        assertEquals("Moderate", textsOf("healthCardLayout_airQualityDescription").single())
        assertFalse(present("Severe Thunderstorm"))
        // J18: no strikes in New York's snow, so no lightning card
        assertEquals(emptyList<String>(), lightningCards())
        // J24: the embedded in-app message, under the realtime card
        assertTrue(screen(), present("Radar in your pocket"))

        // London: the backend holds no weather there, so the feed gives way to the error; once it
        // holds some, "Try again" loads it
        switchTo("London")
        assertEquals(emptyList<String>(), cards())
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("Something went wrong. Please try again."))
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(51.5074, -0.1278, listOf(now - 2 * DAY, now + 20 * DAY), mapOf("temp" to listOf(9.0, 9.0), "precipitation" to listOf(2.0, 2.0), "precipitation_type" to listOf(1.0, 1.0)))
        ProgramDriver.tap("errorLayout_tryAgain")
        assertEquals(ProgramDriver.texts().toString(), "9", textsOf("realtimeView_temperature").single())

        // J9: a link that the app doesn't know rebuilds the main screen; the top block still shows the weather
        val shownCards = cards()
        ProgramDriver.openLink("cyranex://internal/weather/teleport")
        assertEquals(ProgramDriver.texts().toString(), "9", ProgramDriver.textOf("realtimeView_temperature"))
        assertTrue(ProgramDriver.shows("realtimeView_temperature") && ProgramDriver.shows("realtimeView_weatherDescription"))
        // J10: the nowcast card with London's rain on screen; the other cards as before, health (J13) and pollen (J14) with their data
        assertTrue(screen(), ProgramDriver.shows("Rain won't stop during the next 1 hr 15 min"))
        assertEquals(shownCards, cards())
        assertEquals(screen(), 2, (textsOf("healthCardLayout_airQualityDescription") + textsOf("pollenCardView_pollenTreeDescription")).count { it.isNotEmpty() })

        // J12: the daily forecast's view model factory makes the daily forecast's view model.
        val dailyForecastFactory = object : IDailyForecastInjectable {}.component.get<IDailyForecastViewModelFactory>()
        assertEquals(DailyForecastViewModel::class.java, dailyForecastFactory.create(DailyForecastViewModel::class.java).javaClass)
    }
}
