package co.cyranex.cyranex.services.remoteConfig

/**
 * Shared timeout for remote config services: 5000 ms, i.e. 5 seconds.
 */
const val REMOTE_CONFIG_SERVICES_TIMEOUT_IN_MILLIS = 5000L

private const val TAG = "RemoteConfigManager"
