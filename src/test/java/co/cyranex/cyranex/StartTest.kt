package co.cyranex.cyranex

import backend.CyranexBackend
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program's start as the README runs it: a first run goes from the launcher through
 * onboarding, where Boston is chosen as home, to the Forecast tab, which shows the temperature
 * that the backend holds for Boston; then each tab opens when tapped.
 */
@RunWith(ProgramDriver.Runner::class)
class StartTest {
    @Test
    fun firstRunGoesThroughOnboardingToTheForecastOfTheChosenPlaceAndEachTabOpens() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - 2 * DAY, now + 20 * DAY), mapOf("temp" to listOf(31.0, 31.0)))

        ProgramDriver.start()
        assertEquals(OnboardingActivity::class.java, ProgramDriver.activity?.javaClass)
        ONBOARDING.forEach { ProgramDriver.step(it) }

        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertEquals("31", ProgramDriver.textOf("realtimeView_temperature"))
        for ((tab, view) in TABS) {
            ProgramDriver.tap(tab)
            assertTrue(tab, ProgramDriver.shows(view))
            assertEquals(tab, tab == "ForecastTab", ProgramDriver.shows("realtimeView_temperature"))
        }
    }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L

        /** The README's taps: past the intro video and the alerts step, Boston as home, no location permission. */
        val ONBOARDING = listOf(
            "tomOrrowIntro_closeButton",
            "personalizedOnboardingWelcomeFragment_actionButton",
            "personalizedOnboardingContainerFragment_advanceButton",
            "Maybe later",
            "Home",
            "searchFragment_searchEditText=Boston",
            "Boston",
            "personalizedOnboardingContainerFragment_advanceButton",
            ProgramDriver.DENY,
        )

        /** Each tab and a view that only its screen shows. */
        val TABS = listOf(
            "MapTab" to "mapFragment_mapContainer",
            "WeatherNewsTab" to "weatherXNewsFragment_list",
            "AlertsTab" to "alertsTabContainerFragment_tabLayout",
            "ForecastTab" to "weatherForecastFragment_feedScrollView",
        )
    }
}
