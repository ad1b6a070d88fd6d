/*
 * Defers fetching the MemoryDataCache from the Katana context until invoked, passing the stored
 * name and isInternal flag straight to the lookup on every call.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.persistence.cache.MemoryDataCache

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectMemoryDataCache(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<MemoryDataCache> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(MemoryDataCache::class.java, name), isInternal).value as MemoryDataCache
}
