/*
 * Declares the domain-layer contract that callers use to request a coordinate's report card,
 * returning the same observable type as the repository contract.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.GetReportCardResponse
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface IWeatherXReportCardUseCase {
    fun getWeatherReportForCoordinate(coordinate: Coordinate): LiveData<StatefulData<GetReportCardResponse>>
}
