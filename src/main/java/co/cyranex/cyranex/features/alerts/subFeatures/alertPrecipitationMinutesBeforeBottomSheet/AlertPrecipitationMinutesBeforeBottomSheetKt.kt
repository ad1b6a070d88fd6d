/*
 * Private tag string naming the minutes-before precipitation bottom sheet.
 */
@file:JvmName("AlertPrecipitationMinutesBeforeBottomSheetKt")

package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationMinutesBeforeBottomSheet

private const val TAG = "AlertPrecipitationMinutesBeforeBottomSheet"
