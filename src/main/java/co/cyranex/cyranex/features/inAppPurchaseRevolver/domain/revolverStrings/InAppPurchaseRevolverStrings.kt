/*
 * Top-level revolver text: the option items plus the description and purchase button strings, all
 * defaulting to empty so partial JSON still yields a complete object.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverStrings

import com.google.gson.annotations.SerializedName

data class InAppPurchaseRevolverStrings(
    @SerializedName("items") val items: InAppPurchaseRevolverStringItems = InAppPurchaseRevolverStringItems(),
    @SerializedName("productDescriptionText") val productDescriptionText: String = "",
    @SerializedName("purchaseButtonText") val purchaseButtonText: String = ""
)
