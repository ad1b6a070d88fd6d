package co.cyranex.cyranex.onboarding

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProgramDriver.Runner::class)
class BaseOnboardingTest {
    /**
     * J81 and J83: with personalized onboarding turned off in remote config, the base flow asks for
     * the location permission (denied: it goes on), offers Done only once a home is set, and ends
     * in MainActivity with the home saved with the user.
     */
    @Test
    fun baseFlowGoesOnAfterADeniedPermissionAndEndsInTheMainScreenWithTheHomeSaved() {
        CyranexBackend.load("""{"remoteConfig": {"pob_enabled": false}}""")
        ProgramDriver.start()
        assertEquals(OnboardingActivity::class.java, ProgramDriver.activity?.javaClass)
        listOf("tomOrrowIntro_closeButton", "onboardingPermissionRequestStepFragment_button", ProgramDriver.DENY)
            .forEach { ProgramDriver.step(it) }

        assertFalse(ProgramDriver.shows("onboardingLocationsConfigurationStepFragment_doneButton"))
        listOf("onboardingLocationsConfigurationStepFragment_setHome", "searchFragment_searchEditText=Boston", "Boston")
            .forEach { ProgramDriver.step(it) }
        assertEquals("Boston", ProgramDriver.textOf("onboardingLocationsConfigurationStepFragment_setHome"))
        ProgramDriver.tap("onboardingLocationsConfigurationStepFragment_doneButton")

        assertEquals(ProgramDriver.texts().toString(), MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertTrue(CyranexBackend.stored("user").toString(), "Boston" in CyranexBackend.stored("user").toString())
    }
}
