/*
 * Turns a location into an app shortcut, using an Android Context that the caller supplies on each
 * call.
 */
package co.cyranex.cyranex.services.locationAppShortcutBuilder

import android.content.Context
import co.cyranex.cyranex.infra.appShortcuts.AppShortcut
import co.cyranex.cyranex.services.locations.domain.Location

interface ILocationAppShortcutBuilder {
    fun buildFor(location: Location, context: Context): AppShortcut
}
