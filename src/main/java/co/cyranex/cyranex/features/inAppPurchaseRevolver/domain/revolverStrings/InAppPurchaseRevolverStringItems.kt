/*
 * Groups the four purchase option text pairs, each matched by Gson to the JSON key of the same
 * name.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverStrings

import com.google.gson.annotations.SerializedName

data class InAppPurchaseRevolverStringItems(
    @SerializedName("lightnings") val lightnings: InAppPurchaseRevolverStringItem = InAppPurchaseRevolverStringItem(),
    @SerializedName("noAds") val noAds: InAppPurchaseRevolverStringItem = InAppPurchaseRevolverStringItem(),
    @SerializedName("supremeForecast") val supremeForecast: InAppPurchaseRevolverStringItem = InAppPurchaseRevolverStringItem(),
    @SerializedName("unlimitedAlerts") val unlimitedAlerts: InAppPurchaseRevolverStringItem = InAppPurchaseRevolverStringItem()
)
