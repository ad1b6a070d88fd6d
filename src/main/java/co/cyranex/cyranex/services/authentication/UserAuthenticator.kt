package co.cyranex.cyranex.services.authentication

/**
 * Private top-level, so it is file-scoped and cannot clash with other TAG constants in this
 * package.
 */
private const val TAG = "UserAuthenticator"
