/*
 * Private tag string equal to the condition sheet's tagName value.
 */
@file:JvmName("AlertPrecipitationConditionBottomSheetKt")

package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationConditionBottomSheet

private const val TAG = "AlertPrecipitationConditionBottomSheet"
