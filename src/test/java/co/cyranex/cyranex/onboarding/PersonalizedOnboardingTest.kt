package co.cyranex.cyranex.onboarding

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProgramDriver.Runner::class)
class PersonalizedOnboardingTest {
    /**
     * J81 and J82: remote config's default picks the personalized flow; the chosen interests bring
     * the health and activities steps before alerts (those the choices call for) and locations. The
     * activities step can't be left with nothing chosen. The choices reach /finalizeOnboarding, the home is saved with the
     * user, and the flow ends in MainActivity.
     */
    @Test
    fun personalizedFlowTakesTheChosenStepsAndEndsInTheMainScreenWithTheChoicesSaved() {
        ProgramDriver.start()
        assertEquals(OnboardingActivity::class.java, ProgramDriver.activity?.javaClass)
        listOf(
            "tomOrrowIntro_closeButton",
            "personalizedOnboardingWelcomeFragment_actionButton",
            "Take care of my health",
            "Plan my outdoor activities",
            "personalizedOnboardingContainerFragment_advanceButton",
            "Pollen",
            "personalizedOnboardingContainerFragment_advanceButton",
        ).forEach { ProgramDriver.step(it) }

        // Activities: nothing chosen yet, so advancing stays here.
        ProgramDriver.tap("personalizedOnboardingContainerFragment_advanceButton")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("Running"))
        listOf(
            "Running",
            "personalizedOnboardingContainerFragment_advanceButton",
        ).forEach { ProgramDriver.step(it) }
        // Alerts: /getOnboardingAlerts answers those for the chosen interests (lightning for activities).
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("Lightning"))
        listOf(
            "Lightning",
            "personalizedOnboardingContainerFragment_advanceButton",
            ProgramDriver.DENY,
            ProgramDriver.DENY,
            "Home",
            "searchFragment_searchEditText=Boston",
            "Boston",
            "personalizedOnboardingContainerFragment_advanceButton",
        ).forEach { ProgramDriver.step(it) }

        assertEquals(ProgramDriver.texts().toString(), MainActivity::class.java, ProgramDriver.activity?.javaClass)
        val chosen = CyranexBackend.stored("onboarding").toString()
        listOf("health", "activities", "pollen", "running", "lightning").forEach { assertTrue(chosen, "\"$it\"" in chosen) }
        assertTrue(CyranexBackend.stored("user").toString(), "Boston" in CyranexBackend.stored("user").toString())
    }
}
