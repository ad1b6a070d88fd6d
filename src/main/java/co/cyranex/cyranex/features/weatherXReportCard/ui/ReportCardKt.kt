/*
 * Holds report card constants, with the margin converted from 12 dp to pixels.
 */
@file:JvmName("ReportCardKt")

package co.cyranex.cyranex.features.weatherXReportCard.ui

import co.cyranex.core.extensions.dpToPx

internal const val MORE_REPORTS_IMAGES = 3
internal val MORE_REPORTS_IMAGES_MARGIN_PX = 12.dpToPx()
