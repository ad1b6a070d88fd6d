/*
 * Holds a private tag string and an internal horizontal window margin of 16 dp converted to
 * pixels.
 */
@file:JvmName("AddFarmPlotErrorDialogKt")

package co.cyranex.cyranex.features.agriculture.ui

import co.cyranex.core.extensions.dpToPx

private const val TAG = "AddFarmPlotErrorDialog"
internal val WINDOW_HORIZONTAL_MARGIN = 16.dpToPx()
