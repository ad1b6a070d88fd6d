/*
 * Chooses the location to select at start-up. It first tries the location persisted under its key,
 * decoding the JSON on a background dispatcher. If nothing is stored, decoding yields null, or
 * anything throws, it falls back in order: the device location (once per instance, when foreground
 * permission is held), the first saved Home, the first saved Work, then the estimated location.
 * When all of these are missing, NotSetLocationException leaves get().
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlin.coroutines.CoroutineContext

class InitialSelectedLocationProvider(
    private val dataPersistor: ICyranexDataPersistor,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val estimatedLocationUseCase: IEstimatedLocationUseCase,
    private val appContextProvider: IAppContextProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IInitialSelectedLocationProvider {

    private val SelectedLocationPersistenceKey = "SelectedLocationPersistenceKey"
    /**
     * Set the first time the device location is returned, so later calls on this instance skip to
     * saved or estimated locations.
     */
    private var alreadyTriedToGetDeviceLocation: Boolean = false

    override suspend fun get() = try {
        dataPersistor.loadAsString(SelectedLocationPersistenceKey)
            ?.let {
                // A blank or undecodable string decodes to null, which falls through to
                // getPreferredLocation.
                withContext(Dispatchers.Default) {
                    decodeLocation(it, JsonSerializer.LogType.EnabledHideEncodedString)
                }
            }
            ?: getPreferredLocation()
    }
    catch (cause: Throwable) {
        // NotSetLocationException is the expected no-fallback outcome, so only other failures are
        // logged. The second call below runs the same chain, and anything it throws propagates out
        // of get().
        if (cause !is NotSetLocationException) {
            LoggerFactory.get.error("InitialSelectedLocationProvider", "An exception has occurred while getting selected location from persistence - $cause")
        }
        getPreferredLocation()
    }

    // Decodes a persisted location, logging and returning null when the string can't be decoded
    private fun decodeLocation(string: String, logType: JsonSerializer.LogType): Location? {
        if (string.isBlank()) {
            return null
        }
        return try {
            KotlinXJsonSerializerProvider.get.decodeFromString(Location.serializer().nullable, string)
        } catch (e: Throwable) {
            // Controls how much of the input reaches the log: nothing when Disabled, the message
            // without the string when hidden, and the string in brackets when shown.
            val encodedString = when (logType) {
                JsonSerializer.LogType.Disabled -> null
                JsonSerializer.LogType.EnabledHideEncodedString -> ""
                JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
            }
            if (encodedString != null) {
                LoggerFactory.get.error(
                    "JsonSerializer",
                    "Failed to decode string$encodedString to type [${Location::class.java}] - ${e.stackTraceString}"
                )
            }
            null
        }
    }

    private suspend fun getPreferredLocation(): Location {
        // Because the flag is set before returning, the retry in get() and every later call move
        // on to the saved locations.
        if (!alreadyTriedToGetDeviceLocation && LocationPermissionStatus.isAtLeastInForeground(appContextProvider.appContext)) {
            alreadyTriedToGetDeviceLocation = true
            return Location.predeterminedDeviceLocation
        }
        // savedLocationsData.value is the current snapshot. If it is null, both the Home and Work
        // lookups yield null.
        return savedLocationsUseCase.savedLocationsData.value?.firstOrNull { it.locationType == LocationType.Home } ?:
            savedLocationsUseCase.savedLocationsData.value?.firstOrNull { it.locationType == LocationType.Work } ?:
            getEstimatedLocation() ?: throw NotSetLocationException()
    }

    private suspend fun getEstimatedLocation() = withContext(defaultDispatcher)
    {
        // Waits for the first definitive state on defaultDispatcher. Success data is cast to
        // Location?, Loading data is kept only if it is a Location, and any other state gives
        // null.
        estimatedLocationUseCase.estimatedLocation.firstDefinitiveState().let {
            when (it) {
                is StatefulData.Success<*> -> it.data as Location?
                is StatefulData.Loading<*> -> it.loadingData as? Location
                else -> null
            }
        }
    }
}
