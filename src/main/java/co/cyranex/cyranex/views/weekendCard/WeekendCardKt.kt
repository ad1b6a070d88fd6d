/*
 * Holds the horizontal gap between weekend day views: 8 dp converted to pixels.
 */
package co.cyranex.cyranex.views.weekendCard

import co.cyranex.core.extensions.dpToPx

internal val SUMMARY_INTER_ITEM_SPACING = 8.dpToPx()
