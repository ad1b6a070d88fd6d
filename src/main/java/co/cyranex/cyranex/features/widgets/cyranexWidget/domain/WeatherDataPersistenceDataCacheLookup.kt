/*
 * Looks up WeatherDataPersistenceDataCache in the Katana context whenever invoked, keying by its
 * class and the optional name, forwarding isInternal and casting the found value. Building the
 * object does no lookup itself.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class WeatherDataPersistenceDataCacheLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> WeatherDataPersistenceDataCache {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): WeatherDataPersistenceDataCache = context.findInstanceOrThrow(Key.of(WeatherDataPersistenceDataCache::class.java, name), isInternal).value as WeatherDataPersistenceDataCache
}
