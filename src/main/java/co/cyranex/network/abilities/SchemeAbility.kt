/*
 * Carries a URL scheme as a network call ability, with shared http and https instances.
 */
package co.cyranex.network.abilities

class SchemeAbility constructor(val scheme: String): INetworkCallAbility {

    companion object {
        val http = SchemeAbility("http")
        val https = SchemeAbility("https")
    }

}
