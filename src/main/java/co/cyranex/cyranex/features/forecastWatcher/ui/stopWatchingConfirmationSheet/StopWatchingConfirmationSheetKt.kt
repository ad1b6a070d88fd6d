/*
 * Declares the tag string that the stop-watching sheet reports as its tagName.
 */
@file:JvmName("StopWatchingConfirmationSheetKt")

package co.cyranex.cyranex.features.forecastWatcher.ui.stopWatchingConfirmationSheet

internal const val TAG = "StopWatchingConfirmationSheet"
