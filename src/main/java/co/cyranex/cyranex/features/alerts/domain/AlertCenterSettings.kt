/*
 * Holds every text label the alert center screens show, plus the selectable chance-of-rain levels,
 * as one immutable value. Remote settings arrive as JSON, and Gson fills the constructor
 * properties through their SerializedName keys. The companion's getDefault builds the same shape
 * from the app's string resources, for use when no remote data is present. Both paths produce the
 * same type, so screens read their labels from one object whatever its source. The nested level
 * type pairs a percentage with its display title.
 */
package co.cyranex.cyranex.features.alerts.domain

import android.content.Context

import co.cyranex.cyranex.R

import com.google.gson.annotations.SerializedName

/**
 * Each property whose Kotlin name differs from its JSON key carries a SerializedName; title has
 * none, so Gson matches it on the key title as written. All properties are read-only vals set once
 * at construction, so changing a label needs a new instance. The chancesOfRain list keeps the
 * order of the JSON array, or of the default list when built by getDefault.
 */
class AlertCenterSettings(
    val title: String,
    @SerializedName("tab_title_feed") val feedTabTitle: String,
    @SerializedName("tab_title_settings") val settingsTabTitle: String,
    @SerializedName("allow_switch_label") val allowNotificationsSwitchLabel: String,
    @SerializedName("daily_forecast_name") val dailyForecastName: String,
    @SerializedName("daily_forecast_description") val dailyForecastDescription: String,
    @SerializedName("precipitation_forecast_name") val precipitationForecastName: String,
    @SerializedName("precipitation_forecast_description") val precipitationForecastDescription: String,
    @SerializedName("severe_forecast_name") val severeForecastName: String,
    @SerializedName("severe_forecast_description") val severeForecastDescription: String,
    @SerializedName("lightning_name") val lightningName: String,
    @SerializedName("lightning_description") val lightningDescription: String,
    @SerializedName("state_off") val offStateLabel: String,
    @SerializedName("custom_alerts_title") val customAlertsTitle: String,
    @SerializedName("custom_alerts_create_label") val createCustomAlertsLabel: String,
    @SerializedName("cancel_button") val cancelButtonLabel: String,
    @SerializedName("done_button") val doneButtonLabel: String,
    @SerializedName("receive_alerts_switch_label") val receiveAlertsSwitchLabel: String,
    @SerializedName("field_label_name") val nameFieldLabel: String,
    @SerializedName("field_label_locations") val locationsFieldLabel: String,
    @SerializedName("field_label_happens") val happensFieldLabel: String,
    @SerializedName("field_label_notify_at") val notifyAtFieldLabel: String,
    @SerializedName("temperature_should_message") val temperatureShouldMessage: String,
    @SerializedName("temperature_tagline") val temperatureTagline: String,
    @SerializedName("precipitation_probability_should_message") val precipitationProbabilityShouldMessage: String,
    @SerializedName("precipitation_probability_tagline") val precipitationProbabilityTagline: String,
    @SerializedName("precipitation_alert_modal_title") val precipitationAlertBottomSheetTitle: String,
    @SerializedName("zero_state_large_title") val zeroStateTitle: String,
    @SerializedName("zero_state_action_button_title") val zeroStateButton: String,
    @SerializedName("zero_state_subtitle") val zeroStateSubtitle: String,
    @SerializedName("empty_state_large_title") val emptyStateTitle: String,
    @SerializedName("empty_state_subtitle") val emptyStateSubtitle: String,
    @SerializedName("empty_state_action_button_title") val emptyStateButton: String,
    @SerializedName("chances_of_rain") val chancesOfRain: List<ChanceOfRainSettings>
) {
    /**
     * One chance-of-rain level of the remote settings with its label; inside this class the name
     * stands for this, not for the domain's ChanceOfRainSettings levels.
     */
    class ChanceOfRainSettings(val percentage: Int, val title: String)

    // The companion needs no instance, so default settings can be built before any remote settings
    // exist.
    companion object {
        /**
         * Resolves each label through the given context, so the text follows that context's
         * current locale and configuration; calling it again after a locale change yields a new
         * set. Some labels share one resource: zeroStateButton and emptyStateButton both read
         * precipitationtimer_addalert, so changing that string changes both buttons.
         */
        fun getDefault(context: Context): AlertCenterSettings {
            // Named arguments tie each value to its property regardless of parameter order. The
            // default chance-of-rain levels run in ascending order, 10, 30, 60 and 90 percent,
            // each paired with its own resource title. For example, the third entry is the 60
            // percent level labelled by alertcenter_highrainchance. The list holds exactly these
            // four levels in this order.
            return AlertCenterSettings(
                title = getString(R.string.alertcenter_title, context),
                feedTabTitle = getString(R.string.alertcenter_feedtabtitle, context),
                settingsTabTitle = getString(R.string.alertcenter_settingstabtitle, context),
                allowNotificationsSwitchLabel = getString(R.string.alertcenter_allownotificationsswitchlabel, context),
                dailyForecastName = getString(R.string.alertcenter_dailyforecastname, context),
                dailyForecastDescription = getString(R.string.alertcenter_dailyforecastdescription, context),
                precipitationForecastName = getString(R.string.all_precipitation, context),
                precipitationForecastDescription = getString(R.string.alertsettings_precipitationfooter, context),
                severeForecastName = getString(R.string.all_severeweather, context),
                severeForecastDescription = getString(R.string.alertsettings_severeweatherfooter, context),
                lightningName = getString(R.string.all_lightning, context),
                lightningDescription = getString(R.string.alertsettings_lightningdescription, context),
                offStateLabel = getString(R.string.alertcenter_offstatelable, context),
                customAlertsTitle = getString(R.string.alertcenter_customalertstitle, context),
                createCustomAlertsLabel = getString(R.string.alertcenter_createcustomalertslable, context),
                cancelButtonLabel = getString(R.string.alertcenter_cancellabel, context),
                doneButtonLabel = getString(R.string.alertcenter_donelable, context),
                receiveAlertsSwitchLabel = getString(R.string.alertcenter_receivealertsswitchlabel, context),
                nameFieldLabel = getString(R.string.alertcenter_namefieldlabel, context),
                locationsFieldLabel = getString(R.string.alertcenter_locationsfieldlabel, context),
                happensFieldLabel = getString(R.string.alerts_happens, context),
                notifyAtFieldLabel = getString(R.string.alerts_notifyat, context),
                temperatureShouldMessage = getString(R.string.alertcenter_temperaturetagline, context),
                temperatureTagline = getString(R.string.alertcenter_temperatureconditionlabel, context),
                precipitationProbabilityShouldMessage = getString(R.string.alertcenter_precipitationprobabilitytagline, context),
                precipitationProbabilityTagline = getString(R.string.alertcenter_precipitationprobabilityconditionlabel, context),
                precipitationAlertBottomSheetTitle = getString(R.string.alertcenter_rainalert, context),
                zeroStateTitle = getString(R.string.alertcenter_zerostatetitle, context),
                zeroStateButton = getString(R.string.precipitationtimer_addalert, context),
                zeroStateSubtitle = getString(R.string.alertcenter_zerostatesubtitle, context),
                emptyStateTitle = getString(R.string.alertcenter_emptystatetitle, context),
                emptyStateSubtitle = getString(R.string.alertcenter_emptystatesubtitle, context),
                emptyStateButton = getString(R.string.precipitationtimer_addalert, context),
                chancesOfRain = listOf(
                    ChanceOfRainSettings(10, getString(R.string.alertcenter_lowrainchance, context)),
                    ChanceOfRainSettings(30, getString(R.string.alertcenter_mediumrainchance, context)),
                    ChanceOfRainSettings(60, getString(R.string.alertcenter_highrainchance, context)),
                    ChanceOfRainSettings(90, getString(R.string.alertcenter_extremerainchance, context)),
                )
            )
        }

        /**
         * Takes the resource id first and the context second, so every call in getDefault reads as
         * id then context. Context.getString throws Resources.NotFoundException when the id has no
         * string resource, so getDefault then fails as a whole rather than leaving a single label
         * empty.
         */
        private fun getString(stringResId: Int, context: Context): String {
            return context.getString(stringResId)
        }
    }
}
