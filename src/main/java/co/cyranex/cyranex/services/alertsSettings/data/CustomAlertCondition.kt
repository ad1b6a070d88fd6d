/*
 * Describes one custom alert rule that compares a named parameter against a numeric value through
 * an operator, and can be serialized or passed in Android parcels.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.os.Parcelable
import co.cyranex.core.common.WeatherDataType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CustomAlertCondition(
    val param: String,
    val value: Double,
    val operator: CustomAlertConditionOperator,
): Parcelable {
    /**
     * Looked up from param on every read and never stored, and the result may be null.
     */
    val weatherDataType: WeatherDataType?
        get() = WeatherDataType.getByApiName(param)
}
