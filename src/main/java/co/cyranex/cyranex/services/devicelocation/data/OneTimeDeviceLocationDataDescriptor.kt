/*
 * Describes a one-shot device location request: it uses the same fetch as the regular descriptor,
 * but has its own key, runs in the app-wide scope and is not cancelable.
 */
package co.cyranex.cyranex.services.devicelocation.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import kotlinx.coroutines.CoroutineScope

class OneTimeDeviceLocationDataDescriptor(
    private val deviceLocationFetcher: IDeviceLocationFetcher,
    private val appScopeProvider: IAppScopeProvider
) : ICancelableDataDescriptor {
    /**
     * A separate key keeps these results apart from those stored under the regular descriptor's
     * key.
     */
    override val key: DataStoreKey = dataStoreKey

    override val request: suspend CoroutineScope.() -> Any?
        get() = {
            deviceLocationFetcher.fetchDeviceLocation()
        }

    /**
     * appScope is read each time the lambda is invoked.
     */
    override val scope: () -> CoroutineScope
        get() = { appScopeProvider.appScope }

    override val isCancelable = false

    companion object {
        val dataStoreKey = DataStoreKey("OneTimeDeviceLocationData")
    }
}
