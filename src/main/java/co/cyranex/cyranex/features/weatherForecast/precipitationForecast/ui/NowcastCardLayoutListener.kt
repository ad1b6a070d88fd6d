/*
 * Waits for the nowcast card's next layout pass and then applies a stored NowcastViewState to it.
 * The listener removes itself first, so each instance applies its state only once.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import android.view.View
import co.cyranex.cyranex.features.nowcast.nowcastView.NowcastFeedCardView
import co.cyranex.cyranex.views.nowcastView.NowcastViewState

/**
 * Applies the state to the nowcast card once its layout is ready, then unregisters itself.
 */
class NowcastCardLayoutListener(
    private val nowcastFeedCardView: NowcastFeedCardView,
    private val nowcastViewState: NowcastViewState
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed before applying, so later layout passes, including any the new state causes,
        // don't apply the same state again.
        view.removeOnLayoutChangeListener(this)
        nowcastFeedCardView.applyState(nowcastViewState)
    }

}
