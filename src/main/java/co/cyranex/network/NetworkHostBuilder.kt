package co.cyranex.network

import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.SchemeAbility
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class NetworkHostBuilder : INetworkHostBuilder {

//region INetworkHostBuilder Implementation
    override fun getHostUrl(abilities: List<INetworkCallAbility>): HttpUrl {
        // first() throws NoSuchElementException when the kind is absent and takes the earliest
        // entry when there are several.
        val host = abilities.filterIsInstance<HostAbility>().first()
        val scheme = abilities.filterIsInstance<SchemeAbility>().first()
        // toHttpUrl throws IllegalArgumentException if the joined text is not a valid HTTP or
        // HTTPS URL.
        return "${scheme.scheme}://${host.host}".toHttpUrl()
    }
//endregion
}
