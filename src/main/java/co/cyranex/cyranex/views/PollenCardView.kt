/*
 * Shows a feed card with tree, grass and weed pollen readings taken from one timeline point. Each
 * reading is mapped to a PollenLevel, falling back to None when there is no amount or no matching
 * level. That level sets both a coloured text label and a progress bar whose colour and fill come
 * from the level. The bars get their overlay animation and range once at construction, so setData
 * can be called again to refresh the card. Taps on the card go to the optional listener.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewPollenCardBinding
import co.cyranex.cyranex.features.weatherForecast.domain.PollenLevel
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

class PollenCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedMaterialCardView(context, attrs) {

  interface IPollenCardListener {
    fun onCardClick()
  }

  // Inflated with attachToRoot true, so the layout becomes a child of this card; it must be
  // declared above the init block, because property initializers and init blocks run in source
  // order.
  private val viewBinding: ViewPollenCardBinding =
      ViewPollenCardBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: IPollenCardListener? = null

  init {
    setCardClickListener()
    initProgressBarAnimations()
  }

  private fun initProgressBarAnimations() {
    viewBinding.pollenCardViewPollenTreeProgressBar.apply {
      setOverlayAnimation(R.raw.pollen_loop)
      setRange(POLLEN_SPECTRUM_RANGE, true, false)
    }
    viewBinding.pollenCardViewPollenGrassProgressBar.apply {
      setOverlayAnimation(R.raw.pollen_loop)
      setRange(POLLEN_SPECTRUM_RANGE, true, false)
    }
    viewBinding.pollenCardViewPollenWeedProgressBar.apply {
      setOverlayAnimation(R.raw.pollen_loop)
      setRange(POLLEN_SPECTRUM_RANGE, true, false)
    }
  }

  fun setData(realtime: HYPTimelinePoint) {
    setTreePollen(realtime)
    setGrassPollen(realtime)
    setWeedPollen(realtime)
  }

  private fun setTreePollen(realtime: HYPTimelinePoint) {
    // A missing amount, or one the lookup maps to null, falls back to None, so the row still gets
    // a label and colour.
    val pollenLevel = PollenLevel.getPollenLevelOrNullBasedOnValue(realtime.pollenTree?.amount) ?: PollenLevel.None
    setPollenDescription(viewBinding.pollenCardViewPollenTreeDescription, pollenLevel)
    setPollenProgressBar(viewBinding.pollenCardViewPollenTreeProgressBar, pollenLevel)
  }

  private fun setGrassPollen(realtime: HYPTimelinePoint) {
    val pollenLevel = PollenLevel.getPollenLevelOrNullBasedOnValue(realtime.pollenGrass?.amount) ?: PollenLevel.None
    setPollenDescription(viewBinding.pollenCardViewPollenGrassDescription, pollenLevel)
    setPollenProgressBar(viewBinding.pollenCardViewPollenGrassProgressBar, pollenLevel)
  }

  private fun setWeedPollen(realtime: HYPTimelinePoint) {
    val pollenLevel = PollenLevel.getPollenLevelOrNullBasedOnValue(realtime.pollenWeed?.amount) ?: PollenLevel.None
    setPollenDescription(viewBinding.pollenCardViewPollenWeedDescription, pollenLevel)
    setPollenProgressBar(viewBinding.pollenCardViewPollenWeedProgressBar, pollenLevel)
  }

  private fun setPollenProgressBar(healthProgressBar: HealthProgressBar, pollenLevel: PollenLevel) {
    healthProgressBar.apply {
      setProgressBackgroundColor(pollenLevel.colorResource)
      // Fill is the level's index over the level count; for example, index 2 with NUMBER_OF_LEVELS
      // of 5 gives 0.4.
      setProgressRatio(pollenLevel.index.toFloat() / PollenLevel.NUMBER_OF_LEVELS)
    }
    // The bar is updated before it is hidden, so a later reading that shows it again displays
    // current values.
    healthProgressBar.showOrHideByCondition(pollenLevel != PollenLevel.None)
  }

  private fun setPollenDescription(
    pollenTreeDescription: TextView,
    pollenLevel: PollenLevel
  ) {
    pollenTreeDescription.text = pollenTreeDescription.getString(pollenLevel.displayNameResource)
    pollenTreeDescription.setTextColor(pollenTreeDescription.getColor(pollenLevel.colorResource))
  }

  // The listener is read at click time, so it may be assigned after construction; while it is
  // null, taps do nothing.
  private fun setCardClickListener() = viewBinding.root.setOnClickListener { listener?.onCardClick() }
}
