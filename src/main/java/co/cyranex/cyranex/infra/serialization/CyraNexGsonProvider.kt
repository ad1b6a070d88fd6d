/*
 * Holds the app's configured Gson instance, which GsonProvider builds from per-class adapters plus
 * adapter factories.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.infra.app.AppState
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.core.serialization.GsonProvider

import com.google.gson.TypeAdapterFactory

object CyraNexGsonProvider {
    /**
     * Each entry binds one exact class to an adapter that both serializes and deserializes it, so
     * AppState and LocationPermissionStatus are handled by AppStateTypeAdapter and
     * LocationPermissionStatusTypeAdapter.
     */
    val cyraNexTypeAdapters =
        arrayOf(
            GsonProvider.TypeToAdapter(
                type = AppState::class.java,
                typeAdapter = AppStateTypeAdapter(),
            ),
            GsonProvider.TypeToAdapter(
                type = LocationPermissionStatus::class.java,
                typeAdapter = LocationPermissionStatusTypeAdapter(),
            ),
        )

    /**
     * Built on first access of the object. The factories add the CyraNexGsonTypeAdapterFactory
     * adapters and subtype handling for APersonalFeedItem.
     */
    val get =
        GsonProvider.get(
            cyraNexTypeAdapters,
            arrayOf<TypeAdapterFactory>(
                CyraNexGsonTypeAdapterFactory.create(),
                APersonalFeedItem.runtimeTypeAdapterFactory,
            ),
        )
}
