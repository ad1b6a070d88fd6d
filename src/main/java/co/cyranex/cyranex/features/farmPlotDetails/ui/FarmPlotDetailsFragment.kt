package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.extensions.dpToPx

private const val PLOT_ID_BUNDLE_KEY = "plotId"

private const val TAG = "FarmPlotDetailsFragment"

private const val LIST_NUMBER_OF_COLUMNS = 2

/**
 * Converted from dp to pixels once, when this file's properties are first initialized.
 */
private val TODAY_LIST_INTER_ITEM_SPACING = 17.dpToPx()

private val ALERT_LIST_INTER_ITEM_SPACING = 8.dpToPx()
