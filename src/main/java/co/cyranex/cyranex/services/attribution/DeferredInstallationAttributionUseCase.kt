/*
 * Holds in-memory deferred-installation state for the current session: a flag, the scheme it was
 * marked with, and a pending flag per key. Marking arms every InstallationAttributionKey, after
 * which getAndResetShouldAttributeForKey yields true once per key until the session is marked
 * again.
 */
package co.cyranex.cyranex.services.attribution

class DeferredInstallationAttributionUseCase : IDeferredInstallationAttributionUseCase {

    private var mutableIsCurrentSessionDeferredInstallation = false
    override var deferredInstallationScheme = ""

    // Per key, whether attribution is still pending; each key is handed out only once.
    private val attributionKeyToShouldAttribute = mutableMapOf<InstallationAttributionKey, Boolean>()

    override fun getAndResetShouldAttributeForKey(key: InstallationAttributionKey): Boolean {
        val shouldAttribute = attributionKeyToShouldAttribute[key]

        // reset
        attributionKeyToShouldAttribute[key] = false

        // A key read before any marking is absent from the map, so it yields false.
        return shouldAttribute ?: false
    }

    override fun isCurrentSessionDeferredInstallation() = mutableIsCurrentSessionDeferredInstallation

    override fun markCurrentSessionAsDeferredInstallation(deferredInstallationScheme: String) {
        mutableIsCurrentSessionDeferredInstallation = true
        this.deferredInstallationScheme = deferredInstallationScheme

        InstallationAttributionKey.values().forEach {
            attributionKeyToShouldAttribute[it] = true
        }
    }
}
