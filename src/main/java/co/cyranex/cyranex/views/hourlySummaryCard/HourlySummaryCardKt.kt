/*
 * Shared settings for the hourly summary card: a 5000 ms scroll threshold, 8 dp item spacings
 * converted to pixels, and the tab order with Summary first.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import co.cyranex.core.extensions.dpToPx

internal const val HOURLY_SCROLL_THRESHOLD_MILLISECONDS = 5000L

internal val HOURLY_INTER_ITEM_SPACING = 8.dpToPx()
internal val SUMMARY_INTER_ITEM_SPACING = 8.dpToPx()

internal val tabs = listOf(HourlySummaryTab.Summary, HourlySummaryTab.Hourly)
