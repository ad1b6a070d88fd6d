/*
 * Turns a JSON object with "value" and "unit" fields into an HYPMetarMeasurement. The amount and
 * the unit are read separately, and each falls back to its default on any failure. The amount is
 * then scaled if the unit resolved to hectopascal.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.models.privateApi.metar.HYPMetarMeasurement
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class HYPMetarMeasurementDeserializer : JsonDeserializer<HYPMetarMeasurement> {
    private val amountSerializedName = "value"
    private val unitsSerailizedName = "unit"
    private val amountDefaultValue = 0.0
    private val unitsDefaultValue = WeatherUnits.Unknown

    /**
     * Only a HectoPascal unit changes the amount; because getUnits maps "Pa" to HectoPascal, a
     * reading of 101325 Pa becomes 1013.25.
     */
    private fun convertPascalToHectoPascal(units: WeatherUnits, amount: Double): Double {
        var amount = amount

        when (units) {
            WeatherUnits.HectoPascal -> amount /= 100
            else -> {}
        }
        return amount
    }

    /**
     * Any failure to read "value" as a number yields 0.0, so the result alone cannot tell a real
     * zero from a parse failure.
     */
    private fun getAmount(jsonObject: JsonObject): Double =
        try {
            Gson().fromJson(jsonObject.get(amountSerializedName), Double::class.java)
        } catch (e: Exception) {
            amountDefaultValue
        }

    private fun getUnits(jsonObject: JsonObject): WeatherUnits =
        try {
            val unitElement = jsonObject.get(unitsSerailizedName)
            // "Pa" is read as hectopascal; the amount is converted in convertPascalToHectoPascal
            if (unitElement.asString == "Pa") WeatherUnits.HectoPascal else
                Gson().fromJson(unitElement, WeatherUnits::class.java)
        } catch (e: Exception) {
            unitsDefaultValue
        }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
        try {
            // A null json fails the !! and a non-object fails asJsonObject; both land in the catch
            // and give 0.0 with an unknown unit.
            json!!.asJsonObject.let {
                val amount = getAmount(it)
                val units = getUnits(it)
                HYPMetarMeasurement(convertPascalToHectoPascal(units, amount), units)
            }
        } catch (e: Exception) {
            HYPMetarMeasurement(amountDefaultValue, unitsDefaultValue)
        }
}
