/*
 * Declares a single private file-level string constant named TAG.
 */
package co.cyranex.cyranex.services.alertsSettings.domain

private const val TAG = "AlertsSettingsUseCase"
