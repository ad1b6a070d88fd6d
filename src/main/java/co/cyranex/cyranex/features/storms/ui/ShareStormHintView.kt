/*
 * Shows a share prompt for one storm that slides up by its own measured height, stays for a
 * remote-config duration, then slides back and hides itself. Each call to show cancels any running
 * sequence, sets the label and the share click handler, then starts an enter, delay and exit
 * AnimatorSet. The set's start makes the view visible, and its end clears the text and handler and
 * hides the view again. The enter animator records the height that the exit animator reads, so the
 * enter animator has to be built first.
 */
package co.cyranex.cyranex.features.storms.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewShareStormHintBinding
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.stormId
import co.cyranex.cyranex.services.analytics.Tracked.shareStatus
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.SimpleAnimatorListener
import co.cyranex.cyranex.utils.extensions.AnimatorFactory
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.shareUtil.OnStormSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private const val TAG = "ShareStormHintView"

private const val TRANSITION_ANIMATION_MS = 400L

class ShareStormHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = ViewShareStormHintBinding.inflate(inflater, this, true)
    /**
     * Stays 0 until the first enter animation is built; if the view has not been measured yet,
     * both animations run from 0 to 0 and the hint appears without sliding.
     */
    private var viewHeight: Float = 0f
    private val negativeViewHeight: Float
        get() = -viewHeight
    /**
     * Kept only so the next show call can cancel the sequence still in flight.
     */
    private var lastAnimation: AnimatorSet? = null

    init {
        invisible()
    }

    fun show(stormId: String, stormName: String, shareUrl: String) {
        // AnimatorSet.cancel also delivers onAnimationEnd, so the old set's onDismiss runs here,
        // before the new text and click handler are set, rather than wiping them later.
        lastAnimation?.cancel()
        setHintText(stormName)
        setOnClickListener(stormId, shareUrl)
        showHint()
    }

    private fun setHintText(stormName: String) {
        viewBinding.shareStormHintViewText.text =
            "${getString(R.string.all_share)} $stormName"
    }

    private fun setOnClickListener(stormId: String, shareUrl: String) {
        viewBinding.shareStormHintViewShare.setOnClickListener {
            // Share failures are logged instead of thrown, and the two analytics events fire only
            // if shareText returned without throwing.
            try {
                ShareUtil.shareText(
                    shareUrl,
                    context,
                    OnStormSharedListener::class.java,
                    OnStormSharedListener.createExtraData(stormId)
                )
                Tracked.Storms.Events.StormShareClicked().track()
                Tracked.Storms.Events.StormShared().shareStatus("Start").stormId(stormId).track()
            } catch (e: Throwable) {
                LoggerFactory.get.error(TAG, "Error while trying to share storm url - $e")
            }
        }
    }

    private fun showHint() {
        val set = AnimatorSet()
        // Each step starts when the previous one ends; with a measured height of 120, the view
        // moves from 0 to -120, waits, then moves from -120 back to 0. Arguments are evaluated
        // left to right, so the enter animator sets viewHeight before the exit animator reads it.
        set.playSequentially(
            createEnterAnimationForView(),
            AnimatorFactory.delayAnimator(RemoteConfigManager.config.mapShareStormHintDurationMs),
            createExitAnimationForView()
        )
        set.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // Qualified because inside the listener object this refers to the listener; the
                // no-argument call reaches the show extension, not this class's three-argument
                // show.
                this@ShareStormHintView.show()
            }

            override fun onAnimationEnd(animation: Animator) {
                onDismiss()
            }
        })
        set.start()
        lastAnimation = set
    }

    private fun createEnterAnimationForView(): ValueAnimator {
        // The measured height is captured here and reused by the exit animation
        viewHeight = viewBinding.root.measuredHeight.toFloat()
        return ValueAnimator.ofFloat(0f, negativeViewHeight).apply {
            duration = TRANSITION_ANIMATION_MS
            // A negative translationY moves the view up from its laid-out position.
            addUpdateListener { (it.animatedValue as? Float)?.let { y -> translationY = y } }
        }
    }

    private fun createExitAnimationForView(): ValueAnimator =
        ValueAnimator.ofFloat(negativeViewHeight, 0f).apply {
            duration = TRANSITION_ANIMATION_MS
            addUpdateListener { (it.animatedValue as? Float)?.let { y -> translationY = y } }
        }

    private fun onDismiss() {
        // Clearing the handler stops a tap on the hidden view from sharing a storm that is no
        // longer shown.
        viewBinding.shareStormHintViewText.text = ""
        viewBinding.shareStormHintViewShare.setOnClickListener(null)
        invisible()
    }
}
