/*
 * Error raised when weather arrays come back empty; its message lists their names, separated by
 * commas.
 */
package co.cyranex.cyranex.services.locations.data

class EmptyWeatherDataArraysException(emptyArraysNames: Set<String>)
    :Throwable("Error while trying to retrieve weather data - The following values are empty: [${emptyArraysNames.joinToString()}]")
