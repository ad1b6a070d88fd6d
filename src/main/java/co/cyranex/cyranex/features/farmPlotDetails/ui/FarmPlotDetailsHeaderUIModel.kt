/*
 * Holds what the plot details header shows: name, summary, optional color string and icon.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.common.media.WebMedia

data class FarmPlotDetailsHeaderUIModel(
        val name: String,
        val summary: String,
        val color: String?,
        val icon: WebMedia?
)
