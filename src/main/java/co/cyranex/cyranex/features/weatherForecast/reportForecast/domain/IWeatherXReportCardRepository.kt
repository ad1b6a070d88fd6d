/*
 * Declares the data-source contract that delivers a report card for one coordinate as LiveData
 * wrapped in StatefulData.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.GetReportCardResponse
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface IWeatherXReportCardRepository {
    /**
     * Callers get the result by observing the returned LiveData, not as a direct return value.
     */
    fun getWeatherReportForCoordinate(coordinate: Coordinate): LiveData<StatefulData<GetReportCardResponse>>
}
