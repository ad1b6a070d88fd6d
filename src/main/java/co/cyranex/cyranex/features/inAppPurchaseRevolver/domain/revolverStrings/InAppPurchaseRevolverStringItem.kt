/*
 * One title and subtitle pair read from JSON; a missing key leaves an empty string.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverStrings

import com.google.gson.annotations.SerializedName

data class InAppPurchaseRevolverStringItem(
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("title") val title: String = ""
)
