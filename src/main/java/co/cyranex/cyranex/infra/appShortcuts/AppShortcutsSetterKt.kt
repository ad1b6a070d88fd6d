/*
 * Holds module-internal constants: a logging tag and a limit of five shortcuts.
 */
@file:JvmName("AppShortcutsSetterKt")

package co.cyranex.cyranex.infra.appShortcuts

internal const val TAG = "AppShortcutsSetter"
internal const val MAX_APP_SHORTCUTS = 5
