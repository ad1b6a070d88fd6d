/*
 * Exposes WeatherDataPersistenceDataCache as a Function0 that resolves it from the Katana context
 * by class and optional name per call.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectWeatherDataPersistenceDataCache(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<WeatherDataPersistenceDataCache> {
    /**
     * The lookup runs anew on each call, and nothing is cached.
     */
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(WeatherDataPersistenceDataCache::class.java, name), isInternal).value as WeatherDataPersistenceDataCache
}
