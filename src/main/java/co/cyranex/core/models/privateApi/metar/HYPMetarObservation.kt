/*
 * One parsed METAR observation with its raw report text, observation time and four measured
 * values.
 */
package co.cyranex.core.models.privateApi.metar

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills barometricPressure from the JSON key "altimeter". The visible field has no annotation
 * and is false when the class is built in code without it.
 */
class HYPMetarObservation(
    @SerializedName("rawMetar")
    val rawMetar: String,
    @SerializedName("observationTime")
    val observationTime: Date,
    @SerializedName("temperature")
    val temperature: HYPMetarMeasurement,
    @SerializedName("dewPoint")
    val dewPoint: HYPMetarMeasurement,
    @SerializedName("windSpeed")
    val windSpeed: HYPMetarMeasurement,
    @SerializedName("altimeter")
    val barometricPressure: HYPMetarMeasurement,
    var visible: Boolean = false
)
