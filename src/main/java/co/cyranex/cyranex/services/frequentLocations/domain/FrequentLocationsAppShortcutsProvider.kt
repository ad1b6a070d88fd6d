/*
 * Builds home-screen app shortcuts for the first few frequent locations, in the order the use case
 * lists them. Each location is passed, with the app context, to the shortcut builder.
 */
package co.cyranex.cyranex.services.frequentLocations.domain

import android.content.Context
import co.cyranex.cyranex.infra.appShortcuts.AppShortcut
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.Location

/**
 * Cap on how many frequent-location shortcuts are built.
 */
private const val MAX_FREQUENT_LOCATIONS_SHORTCUTS = 3

class FrequentLocationsAppShortcutsProvider(
    private val frequentLocationsUseCase: IFrequentLocationsUseCase,
    private val appContextProvider: IAppContextProvider,
    private val locationAppShortcutBuilder: ILocationAppShortcutBuilder
) : IAppShortcutsProvider {

    override val appShortcuts: List<AppShortcut> get() {
        // For example, five frequent locations give three shortcuts, two give two, and none give
        // an empty list.
        val numberOfShortcuts = MAX_FREQUENT_LOCATIONS_SHORTCUTS.coerceAtMost(
            frequentLocationsUseCase.frequentLocations.count()
        )
        val frequentLocations = frequentLocationsUseCase.frequentLocations.take(numberOfShortcuts)
        // The context is fetched once and shared by every shortcut built in this read.
        val appContext: Context = appContextProvider.appContext

        val frequentLocationAppShortcuts = mutableListOf<AppShortcut>()
        for (location: Location in frequentLocations) {
            frequentLocationAppShortcuts.add(locationAppShortcutBuilder.buildFor(location, appContext))
        }

        // A new list is built each time the property is read, so it reflects the use case's
        // current locations.
        return frequentLocationAppShortcuts
    }
}
