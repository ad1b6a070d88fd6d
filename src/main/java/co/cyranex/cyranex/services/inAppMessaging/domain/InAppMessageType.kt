/*
 * Lists how an in-app message is presented; each entry's serialized name and its analyticsName are
 * the same lowercase string, so Toast serializes as "toast".
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InAppMessageType(val analyticsName: String) {
    @SerialName("embedded_small") EmbeddedSmall("embedded_small"),
    @SerialName("embedded_large") EmbeddedLarge("embedded_large"),
    @SerialName("toast") Toast("toast"),
    @SerialName("popup") Popup("popup"),
    @SerialName("deeplink") DeepLink("deeplink"),
}
