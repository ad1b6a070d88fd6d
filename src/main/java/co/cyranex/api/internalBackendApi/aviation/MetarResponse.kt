package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.core.models.privateApi.metar.HYPMetar
import com.google.gson.annotations.SerializedName

/**
 * The "metar" JSON key maps to a single HYPMetar.
 */
class MetarResponse(
    @field:SerializedName("metar")
    val metar: HYPMetar
)
