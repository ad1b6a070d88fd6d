/*
 * Converts HYPMeasurement to and from a JSON object with a "value" amount and a "units" field.
 * Each field is read separately with its own fallback, so a bad units entry still keeps a good
 * amount and vice versa. Input that is not an object gives 0.0 with WeatherUnits.Unknown. Both
 * fields are read and written with a plain Gson rather than the context.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class HYPMeasurementDeserializer : JsonDeserializer<HYPMeasurement>,
    JsonSerializer<HYPMeasurement> {

    private val amountSerializedName = "value"
    private var amountDefaultValue: Double = 0.0
    private val unitsSerializedName = "units"
    private val unitsDefaultValue = WeatherUnits.Unknown

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?):
            HYPMeasurement {

        return try {
            val jsonObject = json!!.asJsonObject
            HYPMeasurement(getAmount(jsonObject), getUnits(jsonObject))
        }
        catch (e : Exception) {
            HYPMeasurement(amountDefaultValue, unitsDefaultValue)
        }
    }

    private fun getAmount(jsonObject: JsonObject): Double {
        return try {
            // A missing "value" makes Gson return null, which cannot be returned as a Double, so
            // the catch supplies 0.0 here too.
            Gson().fromJson(jsonObject.get(amountSerializedName), Double::class.java)
        } catch (e : java.lang.Exception) {
            amountDefaultValue
        }
    }

    private fun getUnits(jsonObject: JsonObject): WeatherUnits {
        return try {
            Gson().fromJson(jsonObject.get(unitsSerializedName), WeatherUnits::class.java)
        } catch (e : java.lang.Exception) {
            unitsDefaultValue
        }
    }

    override fun serialize(
        src: HYPMeasurement?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {
        addProperty(amountSerializedName, src?.amount)
        // The units are written in whatever string form a plain Gson produces for them, which is
        // the same Gson that getUnits uses to read them back.
        addProperty(unitsSerializedName, Gson().toJsonTree(src?.units).asString)
    }
}
