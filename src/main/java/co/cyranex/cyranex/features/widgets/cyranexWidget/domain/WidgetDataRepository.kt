/*
 * Keeps per-widget attributes in a synchronized in-memory map in front of persistent storage,
 * where each widget's entry is stored under keyForId. Saves and removals update the map right away
 * and then write to storage in a coroutine on the app scope that the caller does not wait for. A
 * read checks the map first, then storage, then falls back to WidgetAttributes.DEFAULT. It also
 * swaps a fixed location that has no name for the predetermined device location, and turns
 * system-dependent themes into Light or Dark. remapWidgetAttributes moves attributes between ids
 * by reading, saving and removing through these same methods.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.core.concurrent.launchAndForget
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetDataRepository(
private val dataPersistor: ICyranexDataPersistor,
private val appScopeProvider: IAppScopeProvider,
private val appContextProvider: IAppContextProvider, ) : IWidgetDataRepository {

    /**
     * Each single get, put or remove is synchronized. Besides saved values, it only ever holds
     * attributes resolved from storage, never unsaved defaults.
     */
    private val widgetAttributesMap = Collections.synchronizedMap(mutableMapOf<Int, WidgetAttributes>())

    override fun saveAttributesForId(widgetId: Int, widgetAttributes: WidgetAttributes) {
        // The map is updated before the write is launched, so a getAttributesForId that follows at
        // once returns the new value while storage is still being written.
        widgetAttributesMap[widgetId] = widgetAttributes

        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            dataPersistor.defaultPersistor.save(widgetAttributes, keyForId(widgetId))
        }
    }

    /**
     * Example: stored attributes with a fixed location whose name is blank, and the
     * UseSystemDefault theme while dark mode is on. They come back with
     * Location.predeterminedDeviceLocation and AppTheme.Dark.
     */
    override suspend fun getAttributesForId(widgetId: Int): WidgetAttributes = withContext(Dispatchers.Default) {
        // Cached attributes are returned as they are
        widgetAttributesMap[widgetId]?.let { return@withContext it }

        val persistedAttributes = getWidgetAttributesFromPersistor(widgetId)
        val attributesForWidget = persistedAttributes
            ?: WidgetAttributes.DEFAULT

        // takeIf gives null for an invalid location, which triggers the copy. The theme is
        // resolved on both branches.
        val finalAttributes = (attributesForWidget
            .takeIf(::isLocationValid)
            ?: attributesForWidget.copy(location = Location.predeterminedDeviceLocation))
            .let(::assureDeterminedTheme)

        // Caching the resolved result of stored attributes means a later system theme change is not
        // picked up for this widget until it is saved again or removed.
        if (persistedAttributes != null) widgetAttributesMap[widgetId] = finalAttributes
        finalAttributes
    }

    override fun removeAttributesForId(widgetId: Int) {
        // The map entry goes first. The stored copy is deleted in the background.
        widgetAttributesMap.remove(widgetId)

        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            dataPersistor.defaultPersistor.remove(keyForId(widgetId))
        }
    }

    /**
     * True when the id is cached or found in storage. The DEFAULT fallback does not count.
     */
    override suspend fun hasAttributes(widgetId: Int) =
        when {
            widgetAttributesMap.contains(widgetId) -> true
            else -> getWidgetAttributesFromPersistor(widgetId) != null
        }

    override suspend fun remapWidgetAttributes(
        oldWidgetIds: IntArray,
        newWidgetIds: IntArray,
    ) {
        // Mismatched id arrays are ignored
        if (oldWidgetIds.size != newWidgetIds.size) return

        // Ids are paired by index. For example, old [3, 4] and new [7, 8] move 3's attributes to 7
        // and 4's attributes to 8.
        oldWidgetIds.indices.forEach { i ->
            val oldId = oldWidgetIds[i]
            val newId = newWidgetIds[i]

            // This returns resolved attributes, or defaults when nothing is stored, so the new id
            // is always saved with a value.
            val oldAttributes = getAttributesForId(oldId)
            saveAttributesForId(newId, oldAttributes)
            removeAttributesForId(oldId)
        }
    }

    private suspend fun getWidgetAttributesFromPersistor(id: Int) =
        withContext(Dispatchers.Default) {
            dataPersistor.defaultPersistor.get(WidgetAttributes::class, keyForId(id))
        }

    /**
     * A device location is always valid. A fixed location needs the name of the place the user
     * chose; one decoded without its place comes back with empty defaults.
     */
    private fun isLocationValid(widgetAttributes: WidgetAttributes) =
        widgetAttributes.location.locationType.isDeviceLocation || widgetAttributes.location.name.isNotBlank()

    /**
     * Resolves system-dependent themes to a concrete light or dark theme.
     */
    private fun assureDeterminedTheme(persistorWidgetAttributes: WidgetAttributes) =
        persistorWidgetAttributes.copy(
            theme = when (persistorWidgetAttributes.theme) {
                // Both themes follow the app context's dark mode at the moment of resolution.
                AppTheme.SetByBatterySaver, AppTheme.UseSystemDefault ->
                    if (appContextProvider.appContext.isDarkThemeOn()) AppTheme.Dark else AppTheme.Light

                AppTheme.Light -> AppTheme.Light
                AppTheme.Dark -> AppTheme.Dark
            }
        )

    companion object {
        // For example, widget 42 maps to the storage key "widgetId42".
        fun keyForId(widgetId: Int) = "widgetId$widgetId"
    }
}
