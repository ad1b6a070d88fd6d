/*
 * Each call builds a new GlobalLightningsDataDescriptor from the injected scope provider, the API,
 * and an optional since date.
 */
package co.cyranex.cyranex.services.lightnings.data

import java.util.Date

class GlobalLightningsDataDescriptorProvider(
    private val globalLightningsScopeProvider: IGlobalLightningsScopeProvider,
    private val lightningsApi: ILightningsApi
) {
    fun get(since: Date?) =
        GlobalLightningsDataDescriptor(globalLightningsScopeProvider, lightningsApi, since)
}
