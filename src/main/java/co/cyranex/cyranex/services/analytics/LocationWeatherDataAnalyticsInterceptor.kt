/*
 * Data-store interceptor that, for location weather data descriptors only, adds a post-action that
 * logs a WeatherDataFreshness event with the data's request date and location details. act always
 * returns the same Operation it was given, changed only by that added post-action. The post-action
 * hands its input back unchanged, so later post-actions receive the same value.
 */
package co.cyranex.cyranex.services.analytics

import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.datastore.Operation
import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.datastore.dataInterceptors.IDataInterceptor

class LocationWeatherDataAnalyticsInterceptor : IDataInterceptor {
    override suspend fun act(dataDescriptor: IDataDescriptor, operation: Operation): Operation {
        if (dataDescriptor is LocationWeatherDataDescriptor) {
            // Added on every call for such a descriptor, so running act twice on one operation
            // logs twice.
            operation.postActions.add(::logLocationWeatherDataRetrievalFromDDataStore)
        }

        return operation
    }

    private fun logLocationWeatherDataRetrievalFromDDataStore(data: Any?): Any? {
        // Any other value, including null, is passed on without logging.
        if (data !is LocationWeatherData) {
            return data
        }
        with(Tracked) {
            Tracked
                .Offline
                .Events
                .WeatherDataFreshness()
                .dataSaveTime(data.requestDate)
                .locationName(data.location.name)
                .latitude(data.location.coordinate.latitude)
                .longitude(data.location.coordinate.longitude)
                .locationType(data.location.locationType.analyticsName)
                .track()
        }

        return data
    }
}
