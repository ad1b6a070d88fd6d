/*
 * Lists the kinds of personal feed item, each paired with the name the API uses for it, and maps
 * incoming names back to a kind.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PersonalFeedItemType(val apiName: String) {
    @SerialName("")
    Unknown(""),

    @SerialName("customAlert")
    CustomAlert("customAlert"),

    @SerialName("severeAlert")
    SevereAlert("severeAlert"),

    @SerialName("precipitationAlert")
    PrecipitationAlert("precipitationAlert");

    companion object {
        /**
         * Matching is exact and case-sensitive, and it tests the three alert kinds in order; any
         * other string, including an unrecognised server value, yields Unknown.
         */
        fun getByApiName(apiName: String):
                PersonalFeedItemType = when {
            CustomAlert.apiName == apiName -> CustomAlert
            SevereAlert.apiName == apiName -> SevereAlert
            PrecipitationAlert.apiName == apiName -> PrecipitationAlert
            else -> Unknown
        }
    }

}
