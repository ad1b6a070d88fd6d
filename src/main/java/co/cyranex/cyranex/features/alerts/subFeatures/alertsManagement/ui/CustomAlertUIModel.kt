/*
 * The state of one row in the custom alerts list: its alert type, description, on and loading
 * flags, and a nullable alert list.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.user.domain.CustomAlertType

data class CustomAlertUIModel(
    val customAlertType: CustomAlertType,
    val description: String,
    val isOn: Boolean,
    val alerts: List<CCAlert>?,
    val isLoading: Boolean
)
