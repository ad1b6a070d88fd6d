/*
 * Shows a realtime air-quality and UV summary card. setData takes one HYPTimelinePoint and splits
 * it into two parts. The air-quality part sets a level description and moves the embedded
 * HealthProgressBar along a fixed 0 to 500 scale. The UV part shows the rounded index and its
 * level name. Taps on either section go to the optional IHealthCardListener, and as an
 * IConnectivityAwareable the card shows its realtime label only while online, with the bar's
 * animation, background and legend set up once during construction.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewHealthCardBinding
import co.cyranex.cyranex.features.weatherForecast.domain.UVLevel
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityAwareable
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.nameStringId
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlin.math.roundToInt

class HealthCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IConnectivityAwareable {

    /**
     * Inflated and attached to this FrameLayout at construction, so every view reached below goes
     * through this binding.
     */
    private val viewBinding = ViewHealthCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Taps on either section are dropped while this is null.
     */
    var listener: IHealthCardListener? = null

    init {
        setClickListeners()
        initProgressBarAnimations()
    }

    override fun onConnectivityChanged(status: ConnectivityStatus) {
        viewBinding.healthCardLayoutRealtimeLabel.showOrHideByCondition(status.isOnline)
    }

    private fun initProgressBarAnimations() {
        viewBinding.healthCardLayoutAirQualityProgressBar.apply {
            setOverlayAnimation(R.raw.aqi_bubbles_loop)
            getDrawable(R.drawable.aqi_spectrum)?.also(::setProgressBackground)
            // Steps are off, so no dividers are added and the legend colour pass is skipped. The
            // first and last labels are pinned to the bar's edges, so 0 sits at the start and 500
            // at the end.
            setRange(AQI_SPECTRUM_RANGE, shouldShowSteps = false, shouldAlignLegendToEdges = true)
        }
    }

    fun setData(realtime: HYPTimelinePoint) {
        setAirQuality(realtime)
        setUVIndex(realtime)
    }

    fun setUVSectionVisibility(shouldShowUVIndexInHealthCard: Boolean) {
        viewBinding.healthCardLayoutUvSection.showOrHideByCondition(shouldShowUVIndexInHealthCard)
    }

    /**
     * Returns without touching the views if the point has no UV amount or the coerced index
     * matches no UVLevel, so text from an earlier call stays. For example, 6.4 rounds to 6 before
     * coercion and lookup.
     */
    private fun setUVIndex(realtime: HYPTimelinePoint) {
        val uvIndexValue = realtime.uvIndex?.amount?.roundToInt() ?: return
        val uvIndex = UVLevel.coerceUVIndexValue(uvIndexValue)

        val uvLevel = UVLevel.getUVLevelOrNullBasedOnIndex(uvIndex) ?: return

        viewBinding.healthCardLayoutUvIndexValue.text = uvIndex.toString()
        setUVIndexDescription(uvLevel)
    }

    private fun setUVIndexDescription(uvLevel: UVLevel) {
        viewBinding.healthCardLayoutUvIndexDescription.text = getString(uvLevel.displayNameResource)
    }

    private fun setAirQuality(hypTimelinePoint: HYPTimelinePoint) {
        // A missing air-quality value returns early, leaving the previous description and bar
        // position in place.
        val airQuality = hypTimelinePoint.airQuality ?: return

        val airQualityValue = airQuality.amount.roundToInt()

        viewBinding.healthCardLayoutAirQualityDescription.text =
            getString(AirQualityLevel.getByValue(airQualityValue).nameStringId)
        setAirQualityProgressBar(airQualityValue)
    }

    /**
     * Maps the value onto the 0 to 500 legend as a guideline percent. Division binds before
     * addition, so 150 gives 0 + 150 / 500 = 0.3, which is 30% along the bar and lines up with the
     * 100 and 200 labels.
     */
    private fun setAirQualityProgressBar(airQualityValue: Int) {
        viewBinding.healthCardLayoutAirQualityProgressBar.setProgressRatio(
            minimumAirQualityValue + airQualityValue.toFloat() / maximumAirQualityValue
        )
    }

    private fun setClickListeners() {
        viewBinding.healthCardLayoutAirQualitySection.setOnClickListener { listener?.onAirQualityClick() }
        viewBinding.healthCardLayoutUvSection.setOnClickListener { listener?.onUVClick() }
    }

    interface IHealthCardListener {

        fun onAirQualityClick()

        fun onUVClick()
    }
}
