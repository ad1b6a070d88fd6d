package co.cyranex.cyranex.services.remoteConfig

/**
 * Per-type fallback values, each the zero, false or empty value of its type.
 */
private const val BOOLEAN_DEFAULT_VALUE = false
private const val DOUBLE_DEFAULT_VALUE = 0.0
private const val LONG_DEFAULT_VALUE = 0L
private const val STRING_DEFAULT_VALUE = ""

private const val TAG = "Config"
