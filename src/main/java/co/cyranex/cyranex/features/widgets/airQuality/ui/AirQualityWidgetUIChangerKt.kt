/*
 * Defines a file-private 64 dp pixel size, since private top-level values are not shared between
 * files.
 */
@file:JvmName("AirQualityWidgetUIChangerKt")

package co.cyranex.cyranex.features.widgets.airQuality.ui

import co.cyranex.core.extensions.dpToPx

private val WIDTH_HEIGHT_PIXELS = 64.dpToPx()
