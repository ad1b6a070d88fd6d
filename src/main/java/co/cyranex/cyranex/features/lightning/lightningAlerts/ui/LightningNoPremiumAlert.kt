/*
 * A feed card that promotes lightning alerts to non-premium users. It hides for a null or premium
 * model; otherwise it shows with a looping Lottie icon, sends analytics events on show and tap,
 * and forwards clicks to the listener. The icon repeats endlessly, but a repeat counter stops it
 * near its last frame during the third pass. setLottie attaches the listeners once, at
 * construction, and animateLottie resets the counter.
 */
package co.cyranex.cyranex.features.lightning.lightningAlerts.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.databinding.LayoutLightningAlertNoPremiumBinding
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.isPremiumUser
import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

private const val FINAL_ANIMATION_PROGRESS_LIMIT = 0.98f
/**
 * The counter value that triggers the freeze. It is 1 when play starts and rises on each repeat,
 * so the stop comes during the third pass.
 */
private const val MAX_REPEAT_COUNT = 3

class LightningNoPremiumAlert @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedMaterialCardView(context, attrs), ILightningAlertView {
    var listener: ILightningAlertListener? = null
    private val viewBinding =
        LayoutLightningAlertNoPremiumBinding.inflate(
            inflater,
            this,
            true
        )

    private var animationCounter = 1

    init {
        // viewBinding is inflated above, before this block runs, so these calls can reach the
        // views. The card starts hidden until a model arrives.
        setLightning(null)
        setLottie()
        mockDataForPreview()
    }

    override fun setLightning(lightningAlertUIModel: LightningAlertUIModel?) {
        // The premium card takes the opposite case, so any non-null model is accepted by exactly
        // one of the two.
        if (lightningAlertUIModel == null || lightningAlertUIModel.isPremium) {
            animationCounter = 0
            this.hide()
            return
        }
        animateLottie()
        this.show()
        // No analytics events are sent from the layout editor preview.
        if (!isInEditMode) {
          Tracked.LightningCard.Events.Show()
              .isPremiumUser(lightningAlertUIModel.isPremium)
              .track()
        }
        // The listener is replaced on every call, so a tap reports the model that was set most
        // recently.
        viewBinding.root.setOnClickListener {
            listener?.onItemClick(lightningAlertUIModel)
            Tracked.LightningCard.Events.Clicked()
                .isPremiumUser(lightningAlertUIModel.isPremium)
                .track()
        }
    }

    private fun mockDataForPreview() {
        if (!this.isInEditMode) {
            return
        }
        setLightning(
            LightningAlertUIModel(
                Coordinate(123.45, 123.45),
                Lightning(Coordinate(987.65, 987.65), SystemDate.now()),
                false,
                HYPMeasurement(1.5, WeatherUnits.Kilometer)
            )
        )
    }

    private fun setLottie() {
        viewBinding.apply {
            noPremiumLightningAlertViewIcon.apply {
                repeatCount = -1

                // On the last allowed repeat, freeze the animation near its final frame
                addAnimatorUpdateListener {
                    // Acts only while playing and with the counter at exactly 3. For example,
                    // after two repeats, once progress reaches 0.98 the icon is cancelled and left
                    // at that frame.
                    if (!this.isAnimating || animationCounter != MAX_REPEAT_COUNT) return@addAnimatorUpdateListener
                    if (it.animatedValue as Float >= FINAL_ANIMATION_PROGRESS_LIMIT) {
                        this.cancelAnimation()
                        this.progress = FINAL_ANIMATION_PROGRESS_LIMIT
                    }
                }

                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) {
                        animationCounter++
                    }
                })
            }
        }
    }

    private fun animateLottie() {
        viewBinding.apply {
            noPremiumLightningAlertViewIcon.apply {
                // The counter is reset before the isAnimating check, so an icon that is already
                // running gets three passes counted afresh without restarting.
                animationCounter = 1
                if (isAnimating) return
                progress = 0f
                playAnimation()
            }
        }
    }
}
