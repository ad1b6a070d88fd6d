package co.cyranex.cyranex.infra

import androidx.lifecycle.ViewModel

/**
 * ViewModel used to share info between main fragments, like the currently seen location
 * for chained actions.
 */
class MainSharedViewModel : ViewModel() {

    private var configuredLocationWithRequestorId: ConfiguredLocationWithRequestorId? = null

    /**
     * Only the requestor can get the location that it set.
     */
    fun getConfiguredLocation(requestorId: String): ConfiguredLocation? {
        // One-shot read: only the matching requestor gets the value, and reading clears it. Other
        // callers get null and leave it in place.
        return configuredLocationWithRequestorId?.let {
            if (it.requestorId == requestorId) {
                resetConfiguredLocationWithRequestorId()
                it.configuredLocation
            } else {
                null
            }
        }
    }

    /**
     * Saves the configured location together with the id of its requestor.
     */
    fun setConfiguredLocation(configuredLocation: ConfiguredLocation, requestorId: String) {
        // Overwrites any value not yet read, along with its requestor.
        configuredLocationWithRequestorId = ConfiguredLocationWithRequestorId(
            configuredLocation = configuredLocation,
            requestorId = requestorId,
        )
    }

    /**
     * call this when get is used
     */
    private fun resetConfiguredLocationWithRequestorId() {
        configuredLocationWithRequestorId = null
    }

    private class ConfiguredLocationWithRequestorId(
        val configuredLocation: ConfiguredLocation,
        val requestorId: String,
    )
}
