/*
 * Builds call executors from the other factories' shared components.
 */
package co.cyranex.network

object NetworkCallExecutorFactory {
    /**
     * lazy creates this executor once, on first access, and every later read returns that same
     * instance.
     */
    val get: INetworkCallExecutor by lazy {
        NetworkCallExecutor(
            NetworkAbilitiesValidatorFactory.get,
            NetworkRequestBuilderFactory.get,
            NetworkResponseValidatorFactory.get,
            NetworkClientConfigFactory.get
        )
    }

    /**
     * Builds a new executor on every call. Only the URL builder uses the given host builder; all
     * other parts come from the shared factory instances.
     */
    fun get(networkHostBuilder: INetworkHostBuilder): INetworkCallExecutor =
        NetworkCallExecutor(
            NetworkAbilitiesValidatorFactory.get,
            NetworkRequestBuilder(
                NetworkUrlBuilder(networkHostBuilder),
                HttpMethodBuilderFactory.get,
                NetworkHeadersBuilderFactory.get
            ),
            NetworkResponseValidatorFactory.get,
            NetworkClientConfigFactory.get
        )
}
