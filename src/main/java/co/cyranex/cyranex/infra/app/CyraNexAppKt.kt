@file:JvmName("CyraNexAppKt")

package co.cyranex.cyranex.infra.app

/**
 * Tag passed to every log call in CyraNexApp.
 */
internal const val TAG = "CyraNexApp"
/**
 * Persistor key whose presence marks the secured-token cleanup as done.
 */
internal const val REMOVED_POTENTIAL_CORRUPTED_SECURED_TOKEN_FILE_NAME = "removedPotentialCorruptedSecuredToken"
/**
 * Subdirectory of the app data dir where SharedPreferences XML files live.
 */
internal const val SHARED_PREFS_DIR_NAME = "shared_prefs"
