package co.cyranex.cyranex.purchases

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The purchase modals that remote config defines, priced from the store's catalogue; buying hands the product to Play Billing. */
@RunWith(ProgramDriver.Runner::class)
class PurchaseModalsTest {
    @Test
    fun remoteConfigModalsOfferTheStoreProductsToTheBillingFlow() {
        CyranexBackend.load(
            """{"billingProducts": [
                {"id": "cyranex.premium.yearly", "type": "subs", "price": "$29.99", "priceMicros": 29990000, "currency": "USD", "offerToken": "yearly-base", "period": "P1Y",
                 "offers": [{"offerId": "free-week", "offerToken": "yearly-free-week", "phases": [
                   {"price": "Free", "priceMicros": 0, "currency": "USD", "period": "P1W", "recurrenceMode": 2},
                   {"price": "$29.99", "priceMicros": 29990000, "currency": "USD", "period": "P1Y"}]}]},
                {"id": "cyranex.premium.monthly", "type": "subs", "price": "$3.99", "priceMicros": 3990000, "currency": "USD", "offerToken": "monthly-base", "period": "P1M"}],
              "remoteConfig": {
                "iap_product_identifiers": [{"identifier": "cyranex.premium.yearly"}, {"identifier": "cyranex.premium.monthly"}],
                "iap_vm": {"Spring": {"analyticsId": "spring", "title": "Spring into Premium", "dismissText": "Not now",
                  "products": [{"productId": "cyranex.premium.yearly", "name": "Yearly plan"}, {"productId": "cyranex.premium.monthly", "name": "Monthly plan"}]},
                  "Trial": {"analyticsId": "trial", "title": "Try Premium", "hasTrial": true, "trialTitle": "Start my free week", "trialSubtitle": "Then yearly",
                  "products": [{"productId": "cyranex.premium.monthly", "name": "Monthly plan"}, {"productId": "cyranex.premium.yearly", "name": "Yearly plan"}]}},
                "summer-offer": {"analyticsId": "summer", "productId": "cyranex.premium.monthly", "title": "Summer of Premium", "buttonText": "Subscribe now", "dismissText": "Later"},
                "iap_content_configuration_index": {"winter": {"analyticsId": "winter", "headline": "Winter of Premium", "continueText": "all_getpremium",
                  "options": [{"name": "Annual", "productId": "cyranex.premium.yearly"}, {"name": "Month by month", "productId": "cyranex.premium.monthly"}]}},
                "iap_revolver_settings": {"plan": "cyranex.premium.yearly", "height": 0.8},
                "iap_design_configuration": {${DESIGN_COLORS.joinToString { "\"$it\": {\"light\": \"${if (it.endsWith("BackgroundColor")) "#1E3A5F" else if (it.endsWith("AccentColor")) "#F5A623" else "#FFFFFF"}\"}" }}}}}"""
        )
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J85: the purchase modal by its version in remote config shows its products at the store's prices.
        ProgramDriver.openLink("cyranex://internal/purchase/open?iap_vm_version=Spring")
        val modal = ProgramDriver.texts()
        assertTrue(modal.toString(), modal.containsAll(listOf("Spring into Premium", "Yearly plan", "$29.99", "Monthly plan", "$3.99")))
        assertFalse(modal.toString(), ProgramDriver.shows("purchaseModalFragment_trialButton"))
        ProgramDriver.tap("Monthly plan")
        assertEquals("cyranex.premium.monthly", CyranexBackend.billingFlows().last().get("productId").asString)
        assertEquals("monthly-base", CyranexBackend.billingFlows().last().get("offerToken").asString)

        // J86: the subscription modal by its remote config key offers its one product.
        ProgramDriver.openLink("cyranex://internal/iap/open?key=summer-offer")
        val subscription = ProgramDriver.texts()
        assertTrue(subscription.toString(), subscription.containsAll(listOf("Summer of Premium", "$3.99", "Subscribe now")))
        ProgramDriver.tap("Subscribe now")
        assertEquals(2, CyranexBackend.billingFlows().size)
        assertEquals("cyranex.premium.monthly", CyranexBackend.billingFlows().last().get("productId").asString)

        // J87: the purchase table with a content preset of remote config; the first option is chosen until another is tapped.
        ProgramDriver.openLink("cyranex://internal/iaptable/show?configId=winter")
        val table = ProgramDriver.texts()
        assertTrue(table.toString(), table.containsAll(listOf("Winter of Premium", "Annual", "$29.99", "Month by month", "$3.99", "Get Premium")))
        ProgramDriver.tap("Month by month")
        ProgramDriver.tap("inAppPurchaseModalFragment_continueButton")
        assertEquals(3, CyranexBackend.billingFlows().size)
        assertEquals("monthly-base", CyranexBackend.billingFlows().last().get("offerToken").asString)

        // J85, trial: a modal with a trial shows its last product, whose plan has a free week, as the trial
        // button at the plan's price; the button hands the free-week offer to the billing flow.
        ProgramDriver.openLink("cyranex://internal/purchase/open?iap_vm_version=Trial")
        val trial = ProgramDriver.texts()
        assertTrue(trial.toString(), trial.containsAll(listOf("Try Premium", "Monthly plan", "Start my free week", "$29.99", "Then yearly")))
        ProgramDriver.tap("Start my free week")
        assertEquals(4, CyranexBackend.billingFlows().size)
        assertEquals("yearly-free-week", CyranexBackend.billingFlows().last().get("offerToken").asString)

        // J88: the rotating upsell sheet opens on the feature its link names, priced from the plan of remote config; buying hands that plan on.
        ProgramDriver.openLink("cyranex://internal/iapRevolver/show?itemId=lightnings&referrer=test")
        val revolver = ProgramDriver.texts()
        assertTrue(revolver.toString(), revolver.containsAll(listOf("Lightning", "See lightning strikes near you in real time.", "$29.99 per year, cancel anytime")))
        ProgramDriver.tap("inAppPurchaseSheet_actionButton")
        assertEquals(5, CyranexBackend.billingFlows().size)
        assertEquals("cyranex.premium.yearly", CyranexBackend.billingFlows().last().get("productId").asString)

    }

    private companion object {
        val DESIGN_COLORS = listOf("primaryTextColor", "auxPrimaryTextColor", "secondaryTextColor", "highlightTextColor", "primaryAccentColor",
            "secondaryAccentColor", "primaryBackgroundColor", "secondaryBackgroundColor", "tertiaryBackgroundColor")
    }
}
