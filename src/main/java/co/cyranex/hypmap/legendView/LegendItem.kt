/*
 * Pairs a legend type and its title with a prebuilt view.
 */
package co.cyranex.hypmap.legendView

import android.view.View

class LegendItem(
    val legendType: LegendType,
    val title: String,
    val valueView: View
)
