package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.core.common.media.WebMedia

/**
 * Equality and hash use only the custom alert type id. isChecked can change without altering
 * either, which keeps list differences and hashed lookups consistent.
 */
class SelectableAlertUIModel(
    val customAlertTypeSettings: CustomAlertTypeSettings,
    val icon: WebMedia,
    val subtitle: String,
    var isChecked: Boolean,
    val alerts: List<CCAlert>?,
) {
    // Equality is based on the custom alert type id
    override fun equals(other: Any?) =
        if (other !is SelectableAlertUIModel) {
            false
        } else {
            customAlertTypeSettings.id == other.customAlertTypeSettings.id
        }

    // Hash code is based on the custom alert type id, consistent with equals
    override fun hashCode() =
        customAlertTypeSettings.id.hashCode()
}
