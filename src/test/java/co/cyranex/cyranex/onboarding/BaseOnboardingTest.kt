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
     * in MainActivity with the home saved with the user. J87: remote config shows premium cues, so
     * the user, who holds no purchase, then gets the purchase modal of its onboarding experiment.
     */
    @Test
    fun baseFlowGoesOnAfterADeniedPermissionAndEndsInTheMainScreenWithTheHomeSaved() {
        CyranexBackend.load(
            """{"billingProducts": [{"id": "cyranex.premium.yearly", "type": "subs", "price": "$29.99", "priceMicros": 29990000,
                "currency": "USD", "offerToken": "yearly-base", "period": "P1Y"}],
              "remoteConfig": {"pob_enabled": false, "are_premium_cues_visible": true, "iap_ob_exp": "Welcome",
                "iap_product_identifiers": [{"identifier": "cyranex.premium.yearly"}],
                "iap_vm": {"Welcome": {"analyticsId": "welcome", "title": "Welcome to Premium", "dismissText": "Not now",
                  "products": [{"productId": "cyranex.premium.yearly", "name": "Yearly plan"}]}}}}"""
        )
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
        val modal = ProgramDriver.texts()
        assertTrue(modal.toString(), modal.containsAll(listOf("Welcome to Premium", "Yearly plan", "$29.99")))
    }
}
