/*
 * Exposes the selected static map layers and the selected location's weather data as observable
 * values, and builds legend item lists for chosen overlay layers. updateLegendItems uses the first
 * tiles layer in the list as a cache key and only builds items through createLegendItems when that
 * key has nothing stored. The static layer selection starts from the map's defaults and changes
 * either by replacing the whole list or by swapping one layer for another.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.ui.MapViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.legendView.ILegendItemMapper
import co.cyranex.hypmap.legendView.LegendItem
import co.cyranex.hypmap.legendView.LegendType
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putValue

class LegendViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val legendItemMapper: ILegendItemMapper
) : ViewModel(){
    val selectedStaticLayers: MutableLiveData<List<OverlayType>> = mutableLiveDataOf(MapViewModel.DEFAULT_STATIC_LAYER_TYPES)
    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> = selectedLocationUseCase.locationWeatherData
    /**
     * Built legend items keyed by tiles layer; entries are never removed, so each key is built at
     * most once per view model.
     */
    private val overlayTypeLegendMap = mutableMapOf<OverlayType, List<LegendItem>>()

    /**
     * A null context or null layer list gives an empty list. Each layer is mapped with only the
     * first nowcast entry, Dbz items are dropped, and results join in layer order, so layers [A,
     * B] give A's items then B's.
     */
    private fun createLegendItems(selectedLayers: List<OverlayType>?, locationWeatherData: LocationWeatherData?, contextForInflation: Context?) : List<LegendItem> {
        val safeContext = contextForInflation ?: return listOf()
        return selectedLayers?.flatMap {
            val legendItems = legendItemMapper.map(safeContext, it, locationWeatherData?.weatherData?.nowcast?.firstOrNull(), null, R.font.font_bold, null, null, LocaleUtils.isCurrentLocaleRtl(), true)
            legendItems.filter { legendItem -> legendItem.legendType != LegendType.Dbz }
        } ?: listOf()
    }

    fun setSelectedStaticLayers(newOverlayType: List<OverlayType>) {
        selectedStaticLayers.putValue(newOverlayType)
    }

    fun updateLegendItems(selectedLayers: List<OverlayType>?, locationWeatherData: LocationWeatherData?, contextForInflation: Context?): List<LegendItem> {
        val legendData = mutableListOf<LegendItem>()
        // With no tiles layer, an empty list is returned and nothing is cached.
        val tilesOverlayType = selectedLayers?.firstOrNull { it.isTilesLayer } ?: return legendData
        // A stored entry is returned on later calls regardless of the other layers, weather data
        // or context passed.
        val savedLegend = overlayTypeLegendMap[tilesOverlayType]
        if (savedLegend != null) {
            legendData.addAll(savedLegend)
        }
        else {
            legendData.addAll(createLegendItems(selectedLayers, locationWeatherData, contextForInflation))
            overlayTypeLegendMap[tilesOverlayType] = legendData
        }
        return legendData
    }

    fun updateSelectedStaticLayers(staticLayerChange: OverlayTypeAdapter.StaticLayerChange) {
        selectedStaticLayers.observeOnce({ list ->
            val updatedList = list.toMutableList()
            // remove drops only the first match, or nothing if from is absent, while to is always
            // appended: [X, Y] with from X and to Z becomes [Y, Z].
            updatedList.remove(staticLayerChange.from)
            updatedList.add(staticLayerChange.to)
            selectedStaticLayers.putValue(updatedList)
        })
    }
}
