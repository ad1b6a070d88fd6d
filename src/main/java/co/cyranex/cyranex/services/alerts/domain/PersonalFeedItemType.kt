/*
 * Maps the feed item type strings found in JSON to enum constants, each also keeping that string
 * as apiName.
 */
package co.cyranex.cyranex.services.alerts.domain

import com.google.gson.annotations.SerializedName

enum class PersonalFeedItemType(val apiName: String) {
    @SerializedName("") Unknown(""),
    @SerializedName("customAlert") CustomAlert("customAlert"),
    @SerializedName("severeAlert") SevereAlert("severeAlert"),
    @SerializedName("precipitationAlert") PrecipitationAlert("precipitationAlert");
}
