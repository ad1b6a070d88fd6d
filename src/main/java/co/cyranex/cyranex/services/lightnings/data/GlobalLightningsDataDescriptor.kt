/*
 * Describes a cancelable data-store entry whose request calls getAllLightnings with the optional
 * since date. It runs in whatever scope the provider currently exposes.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class GlobalLightningsDataDescriptor(
    private val globalLightningsScopeProvider: IGlobalLightningsScopeProvider,
    private val lightningsApi: ILightningsApi,
    private val since: Date?
) : ICancelableDataDescriptor {
    /**
     * Every instance shares this one key, whatever since holds.
     */
    override val key = dataStoreKey
    override val request: suspend CoroutineScope.() -> Any? = { lightningsApi.getAllLightnings(since) }
    /**
     * The provider is read each time this lambda runs, not once at construction.
     */
    override val scope = { globalLightningsScopeProvider.scope }
    override val isCancelable = true

    companion object {
        val dataStoreKey = DataStoreKey("GlobalLightningsData")
    }
}
