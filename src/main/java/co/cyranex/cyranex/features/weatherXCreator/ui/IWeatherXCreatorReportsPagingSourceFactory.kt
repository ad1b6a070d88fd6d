/*
 * Defines how a paging source is obtained for one creator's reports.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

interface IWeatherXCreatorReportsPagingSourceFactory {
    fun create(creatorId: String): WeatherXCreatorReportsPagingSource
}
