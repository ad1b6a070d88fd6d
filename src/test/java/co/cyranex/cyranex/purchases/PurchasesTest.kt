package co.cyranex.cyranex.purchases

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** J89, J87: a purchase whose time has run out makes no premium user; premium cues and the feed's purchase card stay on the Forecast tab. */
@RunWith(ProgramDriver.Runner::class)
class PurchasesTest {
    @Test
    fun anExpiredPurchaseLeavesTheUserUnpaid() {
        CyranexBackend.load(PREMIUM_OFFER)
        CyranexBackend.recordPurchase("cyranex.premium.yearly", Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        assertEquals(ProgramDriver.texts().toString(), "Get Premium", ProgramDriver.textOf("realtimeView_getPremium"))

        // J87: the feed's purchase card offers the plan of remote config to this unpaid user; its tap hands that plan to the billing flow.
        assertEquals("Premium weather", ProgramDriver.textOf("inAppPurchaseCard_title"))
        ProgramDriver.tap("inAppPurchaseCard_title")
        assertEquals("cyranex.premium.monthly", CyranexBackend.billingFlows().single().get("productId").asString)
    }

    companion object {
        /** The monthly plan in the store, and remote config's premium cues with a feed card offering that plan. */
        const val PREMIUM_OFFER = """{"billingProducts": [{"id": "cyranex.premium.monthly", "type": "subs", "price": "$3.99", "priceMicros": 3990000, "currency": "USD", "offerToken": "monthly-base", "period": "P1M"}], "remoteConfig": {"are_premium_cues_visible": true,
            "iap_product_identifiers": [{"identifier": "cyranex.premium.yearly"}, {"identifier": "cyranex.premium.monthly"}],
            "iap_content_configuration": {"analyticsId": "card", "headline": "Premium weather", "card": {"product": {"name": "Monthly", "productId": "cyranex.premium.monthly"}, "shouldOpenModal": false}}}}"""
    }
}
