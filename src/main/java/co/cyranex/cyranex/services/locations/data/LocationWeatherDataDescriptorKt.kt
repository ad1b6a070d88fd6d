/*
 * Defines one module-internal string constant, DATA_CACHE_KEY, which any file in this module can
 * use.
 */
package co.cyranex.cyranex.services.locations.data

internal const val DATA_CACHE_KEY = "LocationWeatherDataDescriptor"
