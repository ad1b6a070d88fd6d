package co.cyranex.cyranex.purchases

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** J89: a purchase whose time has run out makes no premium user; premium cues stay on the Forecast tab. */
@RunWith(ProgramDriver.Runner::class)
class PurchasesTest {
    @Test
    fun anExpiredPurchaseLeavesTheUserUnpaid() {
        CyranexBackend.load("""{"remoteConfig": {"are_premium_cues_visible": true}}""")
        CyranexBackend.recordPurchase("cyranex.premium.yearly", Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        assertEquals(ProgramDriver.texts().toString(), "Get Premium", ProgramDriver.textOf("realtimeView_getPremium"))
    }
}
