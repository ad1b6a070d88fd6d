/*
 * Groups spacing, animation timing, dimming and bounce constants; spacing is in dp and times are
 * in milliseconds.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

internal const val PADDING_FROM_BUTTON_DP = 8

internal const val ENTER_ANIMATION_DURATION_MILLISECONDS = 500L
internal const val EXIT_ANIMATION_DURATION_MILLISECONDS = 100L

internal const val WHERE_LABEL_ANIMATION_DURATION_MILLISECONDS = 200L
/**
 * With this delay, the label's 200 ms animation ends at 500 ms, the same as the enter duration.
 */
internal const val WHERE_LABEL_ANIMATION_DELAY_MILLISECONDS = 300L

internal const val BACKGROUND_DIMMING_AMOUNT = 0.8f

private const val BOUNCE_AMPLITUDE = 0.3
private const val BOUNCE_FREQUENCY = 4.0
