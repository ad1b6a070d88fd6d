package co.cyranex.cyranex.onboarding

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProgramDriver.Runner::class)
class VideoOnboardingTest {
    /**
     * J83: with the onboarding experiment on "b" and personalized onboarding off, the steps play
     * their videos: the location permission (denied: it goes on), then home, whose Done leads to
     * the Forecast tab with the home's loaded temperature.
     */
    @Test
    fun videoStepsLeadWithTheHomeSetToTheForecastOfTheHome() {
        CyranexBackend.load(
            """{"remoteConfig": {"ex_onboarding_december_20": "b", "pob_enabled": false},
              "weather": [{"lat": 42.3601, "lon": -71.0589, "times": ["2020-01-01T00:00:00Z", "2040-01-01T00:00:00Z"],
                "values": {"temp": [31, 31]}}]}"""
        )
        ProgramDriver.start()
        ProgramDriver.tap("tomOrrowIntro_closeButton")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("fragmentOnboardingVideoPermissionStep_texture"))
        listOf("fragmentOnboardingVideoPermissionStep_button", ProgramDriver.DENY).forEach { ProgramDriver.step(it) }

        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("fragmentOnboardingVideoSetHomeStep_texture"))
        listOf("Set home", "searchFragment_searchEditText=Boston", "Boston", "fragmentOnboardingVideoSetHomeStep_button")
            .forEach { ProgramDriver.step(it) }

        assertEquals(ProgramDriver.texts().toString(), MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertTrue(ProgramDriver.shows("weatherForecastFragment_feedScrollView"))
        assertEquals("31", ProgramDriver.textOf("realtimeView_temperature"))
    }
}
