/*
 * Holds the text for the onboarding home and permission screens, decoded with
 * kotlinx.serialization from snake_case keys, with a second, parallel set of fields read from the
 * vivid keys.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes: missing keys give empty
 * strings, except homeSubtitle, the only nullable field, which becomes null. The serial names, not
 * the property names, must match the incoming keys exactly; for example, home_idle_title fills
 * homeMainButtonText.
 */
@Serializable
class OnboardingSettings(
    @SerialName("home_title") val homeTitle: String = "",
    @SerialName("home_subtitle") val homeSubtitle: String? = null,
    @SerialName("home_search_placeholder") val homeSearchHint: String = "",
    @SerialName("home_skip_button") val homeSkipButtonText: String = "",
    @SerialName("home_idle_title") val homeMainButtonText: String = "",
    @SerialName("premissions_title") val permissionTitle: String = "",
    @SerialName("premissions_subtitle") val permissionSubtitle: String = "",
    @SerialName("premissions_idle_title") val permissionMainButtonText: String = "",
    @SerialName("premissions_skip_button") val permissionSkipButtonText: String = "",
    @SerialName("home_vivid_title") val homeVividTitle: String = "",
    @SerialName("home_vivid_subtitle") val homeVividSubtitle: String = "",
    @SerialName("home_vivid_search_placeholder") val homeVividSearchHint: String = "",
    @SerialName("home_vivid_skip_button") val homeVividSkipButtonText: String = "",
    @SerialName("home_vivid_idle_title") val homeVividMainButtonText: String = "",
    @SerialName("premissions_vivid_title") val permissionVividTitle: String = "",
    @SerialName("premissions_vivid_subtitle") val permissionVividSubtitle: String = "",
    @SerialName("premissions_vivid_idle_title") val permissionVividMainButtonText: String = "",
    @SerialName("premissions_vivid_skip_button") val permissionVividSkipButtonText: String = "",
)
