package co.cyranex.cyranex.features.settings.ui

/**
 * Tag for log output; private, so visible only inside this file.
 */
private const val TAG = "SettingsFragment"
