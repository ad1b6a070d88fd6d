/*
 * Parcelable row data read by AlertTypeManagementItem. It carries the row's text, icon, initial
 * switch state, the alerts of that type and optional custom settings, whose id and name take part
 * in list diffing.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.Parcelize

@Parcelize
class AlertTypeManagementUIModel(
    val alertType: AlertType,
    val isOn: Boolean,
    val title: String,
    val subtitle: String,
    val settingsDescription: String,
    val icon: WebMedia,
    val alerts: List<CCAlert>,
    val customAlertTypeSettings: CustomAlertTypeSettings?,
) : Parcelable
