/*
 * Wraps a NowcastViewNew inside a feed card and forwards state, listener and alert-button calls
 * straight to that inner view.
 */
package co.cyranex.cyranex.features.nowcast.nowcastView

import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew
import co.cyranex.cyranex.views.nowcastView.NowcastViewState

class NowcastFeedCardView(context: Context, attrs: AttributeSet? = null) : FeedMaterialCardView(context, attrs) {
    /**
     * Built with the card's own context and attrs, so attributes set on the card in XML are also
     * passed to the inner view.
     */
    private val nowcastView = NowcastViewNew(context, attrs)

    init {
        addView(nowcastView)
    }

    fun applyState(nowcastViewState: NowcastViewState) {
        nowcastView.applyState(nowcastViewState)
    }

    fun setNowcastListener(nowcastListener: NowcastViewNew.INowcastListener) {
        nowcastView.nowcastListener = nowcastListener
    }

    fun hideSetAlertButton() {
        nowcastView.hideSetAlertButton()
    }
}
