/*
 * Provides one shared NetworkClientConfig with fixed timeout and retry values for every caller of
 * get.
 */
package co.cyranex.network

object NetworkClientConfigFactory {

//region Factory Methods

    val get: NetworkClientConfig = NetworkClientConfig(
        readTimeout = 30,
        writeTimeout = 30,
        maxRetries = 100,
        timeToWaitBetweenRetries = 10
    )
}
