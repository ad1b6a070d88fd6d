/*
 * Holds what is needed to draw one location's precipitation graph with an optional alert. It is
 * the drawing case of the sealed alert-and-graph result.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.views.nowGraphView.NowGraphChartEntry

class PrecipitationGraph(
    val graphDataSet: List<NowGraphChartEntry>,
    val alertUIModel: AlertUIModel?,
    val nowcastMaxMinutes: Int,
    val location: Location,
    val shouldShowSetAlert: Boolean,
) : PrecipitationAlertAndGraphData()
