package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import co.cyranex.core.extensions.dpToPx

private const val TAG = "CropTypeFragment"
/**
 * 8dp converted to pixels once, when this file's top-level values are first initialised.
 */
internal val CROP_TYPE_ITEMS_INTER_SPACING = 8.dpToPx()
