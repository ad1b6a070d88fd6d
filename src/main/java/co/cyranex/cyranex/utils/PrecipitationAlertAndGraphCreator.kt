/*
 * Combines a location's weather state and the user's premium state into the data for the
 * precipitation alert and nowcast graph. A null or loading input gives Loading. A weather error is
 * passed on. Otherwise the nowcast becomes chart entries. The premium flag picks the forecast
 * horizon from remote config, and that horizon sets both the graph's maximum minutes and which
 * nowcast entries feed the alert.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NoPrecipitationAlertNorGraph
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.PrecipitationAlertAndGraphData
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.PrecipitationGraph
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.createNowGraphChartDataSet
import co.cyranex.cyranex.utils.extensions.isMinutesIntervalSinceNowLessThan
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.statefulLiveData.core.StatefulData

object PrecipitationAlertAndGraphCreator {
  fun create(
      locationWeatherData: StatefulData<LocationWeatherData>?,
      isPremiumUser: StatefulData<Boolean>?,
      weatherParameterMapper: IWeatherParameterMapper,
      context: Context,
      shouldShowSetAlert: Boolean
  ): StatefulData<PrecipitationAlertAndGraphData>? {
    // Loading is checked before errors, so a loading premium state hides a weather error until
    // both states have settled.
    if (locationWeatherData == null || isPremiumUser == null || locationWeatherData is StatefulData.Loading || isPremiumUser is StatefulData.Loading) {
      return StatefulData.Loading()
    }

    if (locationWeatherData is StatefulData.Error) {
      return StatefulData.Error(locationWeatherData.throwable)
    }

    // Gives null, rather than any state, when the weather data cannot be extracted.
    val safeLocationWeatherData = locationWeatherData.tryGetLocationWeatherData()
      ?: return null

    val nowcastForecast = safeLocationWeatherData.weatherData.nowcast.toList()
    // A premium state that is not Success counts as non-premium and gets the default horizon.
    val isPremium = (isPremiumUser as? StatefulData.Success)?.data ?: false

    val nowcastIntervalsInMinutes = if (isPremium){
      RemoteConfigManager.config.nowcastFutureMinutesPremium
    }else{
      RemoteConfigManager.config.nowcastFutureMinutesDefault
    }

    val chartEntries = nowcastForecast
      .createNowGraphChartDataSet(weatherParameterMapper, isPremiumUser = isPremium)

    // With no chart entries, neither the graph nor the alert is built.
    val precipitationAlertAndGraphData = if(chartEntries.isEmpty()){
      NoPrecipitationAlertNorGraph
    }else{
      PrecipitationGraph(
        graphDataSet = chartEntries,
        alertUIModel = createAlertUIModel(safeLocationWeatherData, context, nowcastIntervalsInMinutes),
        nowcastMaxMinutes = nowcastIntervalsInMinutes.toInt(),
        location = safeLocationWeatherData.location,
        shouldShowSetAlert = shouldShowSetAlert
      )
    }
    return StatefulData.Success(precipitationAlertAndGraphData)
  }

  private fun createAlertUIModel(locationWeatherData: LocationWeatherData?, context: Context, nowcastMaxMinutes: Long): AlertUIModel? {
    // Keeps only the nowcast entries whose interval from now is under the horizon, and passes null
    // on when no weather data is given.
    val nextPrecipitationForecasts = locationWeatherData?.weatherData?.nowcast?.filter { it.isMinutesIntervalSinceNowLessThan(nowcastMaxMinutes) }?.toList()
    return AlertUIModel.create(nextPrecipitationForecasts, context.resources)
  }
}
