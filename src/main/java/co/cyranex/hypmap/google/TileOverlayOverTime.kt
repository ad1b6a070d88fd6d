package co.cyranex.hypmap.google

import android.content.Context

import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.layers.ILayerLoadListener
import co.cyranex.hypmap.layers.LayerViewModel

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import java.util.Date

class TileOverlayOverTime(private val map: GoogleMap,
                          date: Date,
                          layerViewModel: LayerViewModel,
                          private var layerLoadListener: ILayerLoadListener? = null,
                          private val context: Context) {

    /**
     * Keyed by epoch milliseconds, so lookups match only the exact same instant. Declared above
     * the init block because Kotlin runs initializers in textual order and the initial overlay is
     * stored here.
     */
    private val timeToOverlayMap = mutableMapOf<Long, TileOverlay>()

    init {
        // add initial tileoverlay to map
        addTileOverlayForTime(date, layerViewModel.overlayType, layerViewModel.transparency)
    }

    /**
     * Clear all tile-overlays
     */
    fun clearTileOverlay() {
        timeToOverlayMap.values.forEach { it.remove() }
        timeToOverlayMap.clear()
    }

    /**
     * Show the tile-overlay closest to given date with given transparency and hide all others
     */
    fun setTransparency(transparency: Float, date: Date) {
        // With no overlays, nothing is found and no transparency changes.
        getClosestTileOverlayToDate(date)?.let { tileOverlayForTime ->
            hideTileOverlaysExcept(tileOverlayForTime)
            tileOverlayForTime.transparency = transparency // show tile-overlay with given transparency
        }
    }

    /**
     * Add new tile-layer if not exits
     */
    fun addTileOverlayForTimeIfIfAbsent(date: Date, overlayType: OverlayType, transparency: Float): TileOverlay? {
        // An existing overlay is returned as is, without applying the given transparency.
        return getTileOverlayForTime(date) ?: addTileOverlayForTime(date, overlayType, transparency)
    }

    /**
     * Hide/set transparency to all tile-overlay except of given tile-overlay
     */
    fun hideTileOverlaysExcept(tileOverlay: TileOverlay) {
        timeToOverlayMap.values
            .filter { it != tileOverlay }
            .forEach {
                // Transparency 1 makes the overlay invisible but keeps it on the map for a quick
                // switch back.
                it.transparency = 1f
            }
    }

    /**
     * Delete all tile-overlays except of given tile-overlay
     */
    fun removeTileOverlaysExcept(tileOverlay: TileOverlay) {
        // Removing through the iterator avoids a ConcurrentModificationException while dropping
        // entries mid-loop.
        val timeToOverlayMapIterator = timeToOverlayMap.iterator()
        while (timeToOverlayMapIterator.hasNext()) {
            val (time, overlay) = timeToOverlayMapIterator.next()
            if (overlay != tileOverlay) {
                overlay.remove()
                timeToOverlayMapIterator.remove()
            }
        }
    }

    /**
     * Get tile-overlay for give time
     */
    fun getTileOverlayForTime(date: Date) = timeToOverlayMap[date.time]

    /**
     * Get the closest tile-overlay to given date
     */
    private fun getClosestTileOverlayToDate(date: Date): TileOverlay? {
        // get the tile-overlay from cached list by date
        var tileOverlay = getTileOverlayForTime(date)
        // Ties go to the later key: keys 1000 and 3000 with date 2000 pick 3000. The 0L seed wins
        // only if date is nearer zero than every key, and then the lookup returns null.
        if (tileOverlay == null && timeToOverlayMap.isNotEmpty()) {
            // if not found in cache get closest one in time
            tileOverlay = timeToOverlayMap[timeToOverlayMap.keys.sorted().fold(0L) { prev, current ->
                // find nearest tile-layer to given date
                if (kotlin.math.abs(current - date.time) > kotlin.math.abs(prev - date.time)) prev else current
            }]
        }
        return tileOverlay
    }

    private fun addTileOverlayForTime(date: Date, overlayType: OverlayType, transparency: Float): TileOverlay? {
        return map.addTileOverlay(TileOverlayOptions()
            .tileProvider(WeatherOverlayTileProviderFactory.get(overlayType, date, layerLoadListener, context))
            .transparency(transparency)
        ).also {
            // The overlay is recorded only when addTileOverlay returns one.
            it?.let { tileOverlay ->
                timeToOverlayMap[date.time] = tileOverlay
            }
        }
    }
}
