/*
 * Declares operations to check whether pinned shortcuts are supported, publish the app shortcuts,
 * and pin one shortcut using a given context.
 */
package co.cyranex.cyranex.infra.appShortcuts

import android.content.Context

interface IAppShortcutsSetter {
    fun isPinnedShortcutSupported(): Boolean
    fun setAppShortcuts()
    fun createPinnedShortcut(context: Context, appShortcut: AppShortcut)
}
