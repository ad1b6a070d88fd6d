/*
 * Declares a private tag, a 16 dp inter-item spacing in pixels and a private bundle key.
 */
@file:JvmName("AgricultureFragmentKt")

package co.cyranex.cyranex.features.agriculture.ui

import co.cyranex.core.extensions.dpToPx

private const val TAG = "AgricultureFragment"
internal val PLOT_INTER_ITEM_SPACING = 16.dpToPx()

private const val SHOW_ERROR_BUNDLE_KEY = "showError"
