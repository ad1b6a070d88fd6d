/*
 * Extension that hands a plot and its possibly null weather data to the view model's
 * createTodayParameterUIModels.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.services.locations.domain.WeatherData

internal fun FarmPlotDetailsViewModel.todayParameterUIModelsFor(plot: FarmPlot, it: WeatherData?) =
    createTodayParameterUIModels(plot, it)
