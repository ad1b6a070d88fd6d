/*
 * Display-metrics error signalling that the measured height was zero.
 */
package co.cyranex.cyranex.utils.exceptions

class DisplayMetricsZeroHeightException : DisplayMetricsException("An error occurred while trying to determine display metrics - 0 height.")
