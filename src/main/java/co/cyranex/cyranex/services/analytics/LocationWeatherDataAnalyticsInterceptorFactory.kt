/*
 * Holds one shared LocationWeatherDataAnalyticsInterceptor, created once and returned by every
 * read of get.
 */
package co.cyranex.cyranex.services.analytics

import co.cyranex.datastore.dataInterceptors.IDataInterceptor

object LocationWeatherDataAnalyticsInterceptorFactory {

    val get: IDataInterceptor = LocationWeatherDataAnalyticsInterceptor()
}
