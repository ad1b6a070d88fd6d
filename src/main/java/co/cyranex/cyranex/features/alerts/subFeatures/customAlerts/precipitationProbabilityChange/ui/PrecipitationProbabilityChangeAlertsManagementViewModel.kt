/*
 * Backs a value picker for precipitation probability alert thresholds. It builds nine labels from
 * 10% to 90%, and it converts between picker indexes and stored condition values. Index i maps to
 * the value i*10+10.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.alerts.domain.ChanceOfRainSettings
import co.cyranex.cyranex.features.alerts.domain.stringRes
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertCondition
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import kotlin.math.roundToInt

class PrecipitationProbabilityChangeAlertsManagementViewModel(private val appContextProvider: IAppContextProvider) : ViewModel() {

    // Lazy values
    // *************************************************************************************

    val probabilityDisplayValues: List<String> by lazy {
        // One builder is shared by all iterations, so it is cleared before each label to keep
        // earlier text out.
        val stringBuilder = StringBuilder()

        (10..90 step 10).map {
            stringBuilder.clear()
            stringBuilder.append("$it%")
            // The description is null when no ChanceOfRainSettings entry matches the percentage or
            // the entry has no string resource; the label then stays as just the percentage.
            val associatedDescription = ChanceOfRainSettings.getByPercentage(it)
                    ?.stringRes
                    ?.let { stringRes -> appContextProvider.appContext.getString(stringRes) }
            if (!associatedDescription.isNullOrEmpty()) {  // Add a description with the chance of rain keyword
                stringBuilder.append(" - $associatedDescription")
            }
            stringBuilder.toString()
        }
    }

    // Functions
    // *************************************************************************************

    fun getValuePickerInitialIndex(condition: CustomAlertCondition) = (condition.value.roundToInt() - 10) / 10

    /**
     * This is the inverse of getValuePickerInitialIndex. Index 3 gives 40.0, and 40.0 gives back
     * (40-10)/10 = 3. A stored value of 45.6 rounds to 46, and 36/10 truncates to index 3.
     */
    fun getUserConditionValue(newVal: Int) = (newVal * 10 + 10).toDouble()

}
