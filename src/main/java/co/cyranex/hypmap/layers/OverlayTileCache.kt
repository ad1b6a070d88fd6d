package co.cyranex.hypmap.layers

import androidx.collection.LruCache
import co.cyranex.core.models.enterpriseApi.MapOverlayTile

class OverlayTileCache : IOverlayTileCache {

    private val cache: LruCache<String, MapOverlayTile> = createLruCache()

    /**
     * Save the tile to the LRU cache under [key], only if it has an image
     */
    override fun save(mapOverlayTile: MapOverlayTile, key: String) {
        // Tiles without an image are not stored, so get returns null for them.
        if (!mapOverlayTile.hasImage) {
            return
        }
        cache.put(key, mapOverlayTile)
    }

    override fun get(key: String): MapOverlayTile? {
        return cache.get(key)
    }

    /**
     * Create the LRU cache to be used for storing the overlay tiles.
     * The cache size would be ~ 1/8 of the app memory.
     */
    private fun createLruCache(): LruCache<String, MapOverlayTile> {
        // Capped at Int.MAX_VALUE, which a heap over 2 GB would otherwise overflow.
        val maxMemory = Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = maxMemory / 8

        // Sized in bytes, not entries: a 256 MB heap gives a 32 MB limit.
        return object : LruCache<String, MapOverlayTile>(cacheSize) {
            /**
             * Each entry weighs its byte array length, so big tiles evict more.
             */
            override fun sizeOf(key: String, value: MapOverlayTile): Int {
                // The cache size will be measured in bytes rather than
                // number of items.
                return value.bytes!!.size
            }
        }
    }
}
