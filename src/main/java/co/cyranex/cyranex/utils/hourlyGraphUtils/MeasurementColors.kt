/*
 * Pairs a stroke and a fill colour value for drawing a graph measurement.
 */
package co.cyranex.cyranex.utils.hourlyGraphUtils

internal class MeasurementColors(val strokeColor: Int, val fillColor: Int)
