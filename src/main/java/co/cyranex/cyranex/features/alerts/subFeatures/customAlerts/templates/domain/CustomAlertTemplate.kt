/*
 * Describes a suggested custom alert that kotlinx.serialization can serialize, and provides the
 * built-in suggestions. Each template keeps its weather parameter as an API name string, which
 * weatherDataType turns back into a WeatherDataType when read.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain

import android.content.Context

import co.cyranex.cyranex.R
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.media.MediaType
import co.cyranex.core.common.media.WebMedia

import kotlinx.serialization.Serializable

@Serializable
class CustomAlertTemplate(
    val title: String,
    val tagline: String,
    val conditionLabel: String,
    val icon: WebMedia,
    val param: String
) {

    /**
     * This getter has no backing field, so it is not serialized, and it is looked up from param on
     * every access.
     */
    val weatherDataType get() = WeatherDataType.getByApiName(param)

    companion object {

        // Returns a new list on each call, with temperature first and precipitation probability
        // second. The texts are read from the given context's resources at call time.
        fun getDefaultCustomAlertTemplates(context: Context): List<CustomAlertTemplate> {
            return listOf(
                CustomAlertTemplate(
                    title = context.getString(R.string.alertscenter_temperaturetemplate_name),
                    tagline = context.getString(R.string.alertscenter_temperaturetemplate_description),
                    conditionLabel = context.getString(R.string.alertscenter_temperaturetemplate_tagline),
                    icon = WebMedia("", MediaType.Vector),
                    param = WeatherDataType.Temperature.apiName
                ),
                CustomAlertTemplate(
                    title = context.getString(R.string.alertscenter_umbrellatemplate_name),
                    tagline = context.getString(R.string.alertscenter_umbrellatemplate_description),
                    conditionLabel = context.getString(R.string.alertscenter_umbrellatemplate_tagline),
                    icon = WebMedia("", MediaType.Vector),
                    param = WeatherDataType.PrecipitationProbability.apiName
                )
            )
        }
    }
}
