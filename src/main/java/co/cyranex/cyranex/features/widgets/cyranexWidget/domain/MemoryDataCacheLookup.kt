/*
 * Function object returning MemoryDataCache. It is fetched from the Katana context on every invoke
 * using its class, the optional name and the isInternal flag, then cast.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.persistence.cache.MemoryDataCache

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class MemoryDataCacheLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> MemoryDataCache {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MemoryDataCache = context.findInstanceOrThrow(Key.of(MemoryDataCache::class.java, name), isInternal).value as MemoryDataCache
}
