/*
 * Defines WIDTH_HEIGHT_PIXELS, 64 dp converted to pixels and private to this file.
 */
package co.cyranex.cyranex.features.widgets.airQuality.ui

import co.cyranex.core.extensions.dpToPx

private val WIDTH_HEIGHT_PIXELS = 64.dpToPx()
