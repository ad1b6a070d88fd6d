/*
 * Implements the use-case contract by passing each request to an injected repository contract, so
 * callers never depend on a concrete data source.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.GetReportCardResponse
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

class WeatherXReportCardUseCase(
    private val weatherXReportCardRepository: IWeatherXReportCardRepository
) : IWeatherXReportCardUseCase {

    override fun getWeatherReportForCoordinate(coordinate: Coordinate): LiveData<StatefulData<GetReportCardResponse>> {
        // Returns the repository's LiveData unchanged, with no mapping, caching or state added
        // here.
        return weatherXReportCardRepository.getWeatherReportForCoordinate(coordinate)
    }
}
