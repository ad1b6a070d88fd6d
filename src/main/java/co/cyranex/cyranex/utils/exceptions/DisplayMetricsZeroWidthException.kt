/*
 * Display-metrics error signalling that the measured width was zero.
 */
package co.cyranex.cyranex.utils.exceptions

class DisplayMetricsZeroWidthException : DisplayMetricsException("An error occurred while trying to determine display metrics - 0 width.")
