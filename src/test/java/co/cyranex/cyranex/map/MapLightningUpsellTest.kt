/*
 * Loads Boston weather, a billing product and a remote config whose purchase modal link names the
 * lightning-offer key. It then opens the Map tab and taps the lightning toggle as a user with no
 * purchase. The test expects the offer's title, price and button text on screen, and no map marker
 * away from Boston.
 */
package co.cyranex.cyranex.map

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J35: the map's lightning layer is premium; for a user who bought nothing the lightning button
 * hands the map no strike and opens the upsell that remote config names.
 */
@RunWith(ProgramDriver.Runner::class)
class MapLightningUpsellTest {
    @Test
    fun lightningButtonOpensTheUpsellForAUserWhoIsNotPremium() {
        // A day on either side of now puts the current time inside the loaded span, and only
        // temperature is given.
        CyranexBackend.loadWeather(BOSTON.latitude, BOSTON.longitude, listOf(System.currentTimeMillis() - DAY, System.currentTimeMillis() + DAY), mapOf("temp" to listOf(25.0, 25.0)))
        // iap_modal_deeplink_exp points at the lightning-offer entry, which sets the sheet's title
        // and button text and names the product whose price string the assertion looks for.
        CyranexBackend.load("""{
            "billingProducts": [{"id": "cyranex.premium.yearly", "type": "subs", "price": "$29.99", "priceMicros": 29990000, "currency": "USD", "offerToken": "yearly-base", "period": "P1Y"}],
            "remoteConfig": {"iap_modal_deeplink_exp": "cyranex://internal/iap/open?key=lightning-offer", "iap_product_identifiers": [{"identifier": "cyranex.premium.yearly"}],
              "lightning-offer": {"analyticsId": "lightning", "productId": "cyranex.premium.yearly", "title": "Lightning with Premium", "buttonText": "Subscribe now", "dismissText": "Later"}}
        }""")
        // Installed before start, so the Map tab's map is recorded and MapsRenderer.maps.single()
        // finds it.
        MapsRenderer.install()
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        ProgramDriver.tap("MapTab")
        ProgramDriver.tap("mapFragment_lightningToggleButton")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.texts().containsAll(listOf("Lightning with Premium", "$29.99", "Subscribe now")))
        // Every marker must sit exactly at BOSTON, so a strike marker anywhere else fails the
        // test.
        assertTrue(MapsRenderer.maps.single().shown<MarkerOptions>().none { it.position != BOSTON })
    }

    companion object {
        val BOSTON = LatLng(42.3601, -71.0589)
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
