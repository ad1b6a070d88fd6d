/*
 * Shows a card with an embedded map and a prompt line beneath it. The map fragment is not created
 * here: the constructor looks it up by tag in the host's fragment manager, then configures it with
 * gestures off, a fixed zoom and one static layer. The constructor also wires the click overlay to
 * the listener. After that, setNewLocation either hides the card for a null model, or moves the
 * map selection to the model's location and rebuilds the prompt text from its expected rain state.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.CardMapBinding
import co.cyranex.cyranex.features.weatherForecast.mapForecast.ui.MapForecastUIModel
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.getStringByCondition
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setColoredText
import co.cyranex.cyranex.utils.extensions.setup
import co.cyranex.cyranex.utils.extensions.supportFragmentManager
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.hypmap.HYPMapContainerFragment
import co.cyranex.hypmap.assets.concretes.CurrentLocationMapAsset
import co.cyranex.hypmap.layers.StaticLayerViewModel

internal class MapCardView : FeedMaterialCardView {

    interface IMapCardViewListener {
        fun onDetailsClick()
    }

    private val viewBinding: CardMapBinding
    private var mapContainer: HYPMapContainerFragment? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        viewBinding = CardMapBinding.inflate(context.inflater, this, true)
        // Runs only once, during construction; if no fragment is registered under the tag yet,
        // mapContainer stays null and every later map call is skipped through the safe calls.
        setupMapContainer()
        setClickListener()
    }

    var listener: IMapCardViewListener? = null

    fun setNewLocation(mapForecastUIModel: MapForecastUIModel?) {
        // Visibility is set before the null return so that a null model hides the card instead of
        // leaving the previous location's content on screen.
        showOrHideByCondition(mapForecastUIModel != null)
        mapForecastUIModel ?: return
        val location = mapForecastUIModel.location
        mapContainer?.setSelectedAsset(
            CurrentLocationMapAsset(
                location.name,
                location.coordinate
            )
        )
        setTextByRainState(mapForecastUIModel.expectedRain)
    }

    private fun setTextByRainState(rainState: MapForecastUIModel.ExpectedRain) {
        // Clear gives an empty report, so the text is only the prompt; the other states end with
        // ". " so the prompt follows as a new sentence.
        val rainReport = when (rainState) {
            MapForecastUIModel.ExpectedRain.Clear -> ""
            MapForecastUIModel.ExpectedRain.WillRain -> "${getString(R.string.mapcard_shorttermrain)}. "
            MapForecastUIModel.ExpectedRain.Raining -> "${getString(R.string.mapcard_longtermrain)}. "
        }
        // Raining picks map_openmap; Clear and WillRain both pick mapcard_shorttermraincta.
        val redirectPrompt = getStringByCondition(
            rainState == MapForecastUIModel.ExpectedRain.Raining,
            R.string.map_openmap,
            R.string.mapcard_shorttermraincta
        )
        val promptText = "$rainReport$redirectPrompt"
        // The whole text is passed together with the prompt part and the accent color, e.g.
        // WillRain gives "<shorttermrain>. <cta>" with "<cta>" as the part to color.
        viewBinding.mapCardSeeDetails.setColoredText(
            promptText,
            redirectPrompt,
            getColor(R.color.colorTextAccent)
        )
    }

    private fun setupMapContainer() {
        // The safe cast yields null when there is no fragment manager, no fragment with this tag,
        // or a fragment of another type.
        mapContainer =
            context.supportFragmentManager?.findFragmentByTag(MAP_CARD_FRAGMENT_TAG) as? HYPMapContainerFragment
        mapContainer?.setup(
            isAllGesturesEnabled = false,
            zoomTo = MAP_ZOOM_LEVEL
        )
        mapContainer?.setStaticLayers(setOf(StaticLayerViewModel(OverlayType.Cyranex)))
    }

    private fun setClickListener() {
        // The listener is read at click time, so it may be assigned after construction; a null
        // listener makes the tap do nothing.
        viewBinding.mapCardClickOverlay.setOnClickListener {
            listener?.onDetailsClick()
        }
    }
}

private const val MAP_CARD_FRAGMENT_TAG = "mapCard_mapContainer"

private const val MAP_ZOOM_LEVEL = 8.0f
