package co.cyranex.network

internal class NetworkHostBuilderFactory {

    companion object {

        val get: INetworkHostBuilder = NetworkHostBuilder()
    }
}
