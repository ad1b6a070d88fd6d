/*
 * Builds a ReportCardDataDescriptor for a given coordinate and passes it the injected scope
 * provider and report-card API, so callers only need to supply a location.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.core.common.Coordinate

class ReportCardDataDescriptorProvider(
    private val weatherDataScopeProvider: IWeatherDataScopeProvider,
    private val weatherXReportCardApi: IWeatherXReportCardApi
): IReportCardDataDescriptorProvider {

    /**
     * Each call constructs a new descriptor, and nothing is cached between coordinates.
     */
    override fun get(coordinate: Coordinate) =
        ReportCardDataDescriptor(
            coordinate = coordinate,
            weatherDataScopeProvider = weatherDataScopeProvider,
            weatherXReportCardApi = weatherXReportCardApi
        )
}
