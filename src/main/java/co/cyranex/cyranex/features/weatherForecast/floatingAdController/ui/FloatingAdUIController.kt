/*
 * Shows a floating ad frame at the bottom of the weather forecast screen when remote config allows
 * it, loading the ad through FloatingAdViewModel. setAd starts the load; on success the ad is
 * bound into the bottom ad view, the frame is marked showable and revealed if the feed is near its
 * top. After that, scrolling up reveals the frame under the same checks and scrolling down
 * collapses it. isLoadingAd and shouldShowBottomAdFrame are shared by these paths, and an ad error
 * clears both and collapses the frame.
 */
package co.cyranex.cyranex.features.weatherForecast.floatingAdController.ui

import androidx.core.widget.NestedScrollView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.utils.ScrollDirection
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.isSlideUp
import co.cyranex.cyranex.utils.extensions.slideDown
import co.cyranex.cyranex.utils.extensions.slideUp
import co.cyranex.core.color.changeOpacity
import org.rewedigital.katana.KatanaTrait
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Feed offsets from 0 to 100 pixels inclusive count as near the top, so a position of 150 keeps
 * the frame hidden.
 */
private const val VERTICAL_OFFSET_FROM_TOP_THRESHOLD_IN_PIXELS = 100

private const val AD_OPACITY = 0.9f

class FloatingAdUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {
    private val viewModel: FloatingAdViewModel by (weatherForecastFragment as KatanaTrait).component.viewModel(weatherForecastFragment)
    /**
     * Blocks overlapping loads; cleared on success, on error and when no activity is available.
     */
    private var isLoadingAd: Boolean = false
    /**
     * Set only after an ad arrives, so scroll events cannot reveal an empty frame.
     */
    private var shouldShowBottomAdFrame: Boolean = false

    fun setAd(getFeedVerticalPosition: () -> Int?) {
        if (!FloatingAdDisplayVersion.shouldShowAd || isLoadingAd) return
        isLoadingAd = true
        // With no activity the load is dropped and the guard released, so a later call can try
        // again.
        val nonNullActivity = weatherForecastFragment?.activity ?: run {
            isLoadingAd = false
            return
        }

        viewModel.getAd(
            nonNullActivity,
            AdHandler(
                onError = { hideAdCompletely() },
                onAdGetListener = {
                    weatherForecastFragment
                        ?.viewBinding
                        ?.mainNavigationFragmentBottomAd
                        ?.apply {
                            setBackgroundColor(getColor(R.color.colorAdBackground).changeOpacity(AD_OPACITY))
                            setAd(it, AdView.AdLayoutType.SmallNoMedia)
                        }
                    shouldShowBottomAdFrame = true
                    showBottomAdFrameIfNeeded(getFeedVerticalPosition())
                    isLoadingAd = false
                    true
                }
            )
        )
    }

    /**
     * Scroll directions other than Up and Down leave the frame as it is.
     */
    fun getShowAccordingToScrollChangeListener() = NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
        when (ScrollDirection.getDirectionByDxDy(scrollX - oldScrollX, scrollY - oldScrollY)) {
            ScrollDirection.Up -> showBottomAdFrameIfNeeded(scrollY)
            ScrollDirection.Down -> collapseBottomAdFrame()
            else -> Unit
        }
    }

    // Slides the ad frame up only while the feed is close to its top.
    private fun showBottomAdFrameIfNeeded(feedVerticalPosition: Int?) {
        // A null position fails the range check, so the frame stays hidden.
        if (!shouldShowBottomAdFrame
            || weatherForecastFragment?.viewBinding?.mainNavigationFragmentBottomAdFrame?.isSlideUp() == true
            || feedVerticalPosition !in 0..VERTICAL_OFFSET_FROM_TOP_THRESHOLD_IN_PIXELS
        ) return
        weatherForecastFragment?.viewBinding?.mainNavigationFragmentBottomAdFrame?.slideUp()
    }

    private fun hideAdCompletely() {
        shouldShowBottomAdFrame = false
        isLoadingAd = false
        collapseBottomAdFrame()
    }

    /**
     * Only a frame that is currently slid up is slid down, so repeated down-scrolls do nothing.
     */
    private fun collapseBottomAdFrame() {
        weatherForecastFragment
            ?.viewBinding
            ?.mainNavigationFragmentBottomAdFrame
            ?.takeIf { it.isSlideUp() }
            ?.slideDown()
    }
}
