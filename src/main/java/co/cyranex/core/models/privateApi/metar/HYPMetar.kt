/*
 * Gson model of a METAR response: the observations list under the "observations" key.
 */
package co.cyranex.core.models.privateApi.metar

import com.google.gson.annotations.SerializedName

class HYPMetar(
    @SerializedName("observations")
    val observations: List<HYPMetarObservation>
)
