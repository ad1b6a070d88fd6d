package co.cyranex.cyranex.purchases

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J89: a purchase that the backend holds makes a premium user, whom the Forecast tab offers no premium and no purchase card. */
@RunWith(ProgramDriver.Runner::class)
class PremiumTest {
    @Test
    fun aRecordedPurchaseMakesAPremiumUser() {
        CyranexBackend.load(PurchasesTest.PREMIUM_OFFER)
        CyranexBackend.recordPurchase("cyranex.premium.yearly", Date(System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        assertTrue(ProgramDriver.shows("realtimeView_temperature"))
        assertFalse(ProgramDriver.texts().toString(), ProgramDriver.shows("realtimeView_getPremium"))
        assertNull(ProgramDriver.textOf("inAppPurchaseCard_title")) // J87: no purchase card either
    }
}
