/*
 * Declares a source that exposes a read-only list of AppShortcut entries.
 */
package co.cyranex.cyranex.infra.appShortcuts

interface IAppShortcutsProvider {
    val appShortcuts: List<AppShortcut>
}
