/*
 * Parcelable UI state for one predefined custom alert, tied to its CustomAlertTypeSettings, with a
 * push message preview alongside the subtitle, icon, alerts and flags.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.Parcelize

@Parcelize
class PredefinedCustomAlertUIModel(
    val customAlertType: CustomAlertTypeSettings,
    val isOn: Boolean,
    val alerts: List<CCAlert>?,
    val subtitle: String,
    val pushMessagePreview: String,
    val icon: WebMedia,
    val isLoading: Boolean
) : Parcelable
