/*
 * Maps a coordinate to the ReportCardDataDescriptor for that location.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.core.common.Coordinate

interface IReportCardDataDescriptorProvider {
    fun get(coordinate: Coordinate): ReportCardDataDescriptor
}
