/*
 * Signals that the hourly details graph has no data to draw.
 */
package co.cyranex.cyranex.utils.hourlyGraphUtils

class HourlyGraphNoDataException :
    Exception("No data available for hourly details graph.") {
}
