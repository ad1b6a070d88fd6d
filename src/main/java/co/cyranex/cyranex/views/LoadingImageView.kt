/*
 * Shows either an image or an indeterminate progress bar in the same spot and swaps between them,
 * optionally with a short fade-and-scale. XML attributes set the image and both tints once, at
 * construction. setLoading flips the state and drives changeVisibility for both children. Animated
 * swaps keep each child's running ValueAnimator in its tag, so a newer swap can cancel the older
 * one first.
 */
package co.cyranex.cyranex.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewLoadingImageBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.setScaleXY
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.extensions.toColorStateList

private const val NO_RESOURCE = 0
private const val BUTTON_ANIMATION_DURATION_MILLISECONDS = 100L

class LoadingImageView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Only setLoading changes this; it starts false.
     */
    var isLoading: Boolean = false
        private set

    private val viewBinding: ViewLoadingImageBinding =
            ViewLoadingImageBinding.inflate(inflater, this, true)

    init {
        initAttributes(attrs)
    }

    /**
     * Repeated calls with the same state return early, so no animation restarts. Example: false to
     * true fades the image from 1 to 0 and the progress bar from 0 to 1 over 100 ms.
     */
    fun setLoading(isLoading: Boolean, animate: Boolean = true) {

        if (this.isLoading == isLoading) {
            return
        }

        this.isLoading = isLoading

        viewBinding.apply {
            changeVisibility(loadingImageViewImage, !isLoading, animate)
            changeVisibility(loadingImageViewProgressBar, isLoading, animate)
        }
    }

    fun setImageTint(colorStateList: ColorStateList) {
        viewBinding.loadingImageViewImage.imageTintList = colorStateList
    }

    /**
     * With no attributes, nothing is read. Zero and transparent are the defaults that mean "not
     * set", so a transparent tint given in XML is ignored and the existing tint stays.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.LoadingImageView, 0, 0)

            val image = attributes
                    .getResourceId(R.styleable.LoadingImageView_li_image, NO_RESOURCE)
                    .takeIf { it != NO_RESOURCE }
            val imageTintColor = attributes
                    .getColor(R.styleable.LoadingImageView_imageTintColor, Color.TRANSPARENT)
                    .takeIf { it != Color.TRANSPARENT }
            val progressBarTintColor = attributes
                    .getColor(
                            R.styleable.LoadingImageView_progressBarTintColor, Color.TRANSPARENT)
                    .takeIf { it != Color.TRANSPARENT }

            image?.let { viewBinding.loadingImageViewImage.setImageResource(it) }
            imageTintColor?.let { viewBinding.loadingImageViewImage.imageTintList = it.toColorStateList() }
            progressBarTintColor?.let {
                viewBinding.loadingImageViewProgressBar.indeterminateTintList = it.toColorStateList()
            }

            // The typed array must be recycled once it has been read.
            attributes.recycle()
        }
    }

    /**
     * The instant path resets alpha and scale to 1, so a view left faded or shrunk by an earlier
     * animation appears normally; only then is its visibility toggled.
     */
    private fun changeVisibility(view: View, shouldShow: Boolean, animate: Boolean) {
        if (animate) {
            animate(view, shouldShow)
        }
        else {
            view.alpha = 1f
            view.setScaleXY(1f)
            view.showOrInvisibleByCondition(shouldShow)
        }
    }

    private fun animate(view: View, shouldShow: Boolean) {
        if (shouldShow) {
            animateFadeIn(view)
        }
        else {
            animateFadeOut(view)
        }
    }

    /**
     * Cancelling fires onAnimationCancel, which snaps the view back to full alpha and scale before
     * the new animator restarts it from 0. Only alpha and scale change here; visibility is left as
     * it was.
     */
    private fun animateFadeIn(view: View) {
        if (getValueAnimator(view)?.isRunning == true) {
            getValueAnimator(view)?.cancel()
        }

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = BUTTON_ANIMATION_DURATION_MILLISECONDS
        valueAnimator.addUpdateListener {
            // One value drives both alpha and scale: 0.5 halfway through gives half opacity at
            // half size.
            view.alpha = (it.animatedValue as Float)
            view.setScaleXY(it.animatedValue as Float)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // A cancelled fade leaves the view fully shown rather than stuck partway.
            override fun onAnimationCancel(animation: Animator) {
                view.alpha = 1f
                view.setScaleXY(1f)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        valueAnimator.start()

        setValueAnimator(view, valueAnimator)
    }

    /**
     * Mirrors animateFadeIn from 1 to 0; a finished fade-out leaves the view at alpha 0 and scale
     * 0 with its visibility unchanged.
     */
    private fun animateFadeOut(view: View) {
        if (getValueAnimator(view)?.isRunning == true) {
            getValueAnimator(view)?.cancel()
        }

        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = BUTTON_ANIMATION_DURATION_MILLISECONDS
        valueAnimator.addUpdateListener {
            view.alpha = (it.animatedValue as Float)
            view.setScaleXY(it.animatedValue as Float)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                view.alpha = 1f
                view.setScaleXY(1f)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        valueAnimator.start()

        setValueAnimator(view, valueAnimator)
    }

    /**
     * Any tag that is not a ValueAnimator reads as null, and setValueAnimator overwrites whatever
     * tag the child had.
     */
    private fun getValueAnimator(view: View) =
            view.tag as? ValueAnimator

    private fun setValueAnimator(view: View, valueAnimator: ValueAnimator) {
        view.tag = valueAnimator
    }

}
