package co.cyranex.cyranex.services.attribution

interface IDeferredInstallationAttributionUseCase {
    /**
     * Returns true only if it's a relevant install and we had not attributed it yet for the attribution key.
     */
    fun getAndResetShouldAttributeForKey(key: InstallationAttributionKey): Boolean

    fun isCurrentSessionDeferredInstallation(): Boolean

    /**
     * Arms every attribution key and records the scheme.
     */
    fun markCurrentSessionAsDeferredInstallation(deferredInstallationScheme: String)

    /**
     * Scheme from the latest mark call.
     */
    val deferredInstallationScheme: String
}
