/*
 * Parcelable UI state for one predefined alert: its on/off state, its alerts, title, subtitle,
 * icon and a loading flag. @Parcelize generates the parcel code from the constructor properties.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.Parcelize

@Parcelize
class PredefinedAlertUIModel(
    val isOn: Boolean,
    val alerts: List<CCAlert>?,
    val title: String,
    val subtitle: String,
    val icon: WebMedia,
    val isLoading: Boolean
) : Parcelable
