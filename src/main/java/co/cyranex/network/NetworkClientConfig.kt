package co.cyranex.network

/**
 * Settings of the network client; timeouts are in seconds. The defaults of the connection values
 * are OkHttp's own, and as many overlay tiles are fetched at once as one host takes connections.
 */
data class NetworkClientConfig(
    val readTimeout: Long,
    val writeTimeout: Long,
    val maxRetries: Int,
    val timeToWaitBetweenRetries: Long,
    val connectTimeout: Long = 10,
    val maxConnections: Int = 64,
    val maxConnectionsPerHost: Int = 5,
    val numberOfConcurrentRequests: Int = maxConnectionsPerHost,
)
