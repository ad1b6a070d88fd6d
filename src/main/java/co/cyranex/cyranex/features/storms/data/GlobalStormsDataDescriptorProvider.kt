/*
 * Builds the global storms descriptor on first access to get and returns that same instance
 * afterwards.
 */
package co.cyranex.cyranex.features.storms.data

class GlobalStormsDataDescriptorProvider(
    private val globalStormsScopeProvider: IGlobalStormsScopeProvider,
    private val stormsApi: IStormsApi
) {
    val get: GlobalStormsDataDescriptor by lazy {
        GlobalStormsDataDescriptor(globalStormsScopeProvider, stormsApi)
    }
}
