/*
 * Provides a watch toggle button that shows three states: unchecked, loading and checked. It
 * inflates its own layout, which holds a label, a loading view, a check icon and an inner
 * container, and styles them from the current checkState. Clicks only report the current state to
 * onCheckedChangeListener; the state changes only when a caller invokes setCheckState.
 * setCheckState records the previous state and posts a layout update. The update then either
 * cross-fades the loading and check icons, animates the label width, icon offset and colors
 * together, or applies the final look at once. Every animated path ends in the same final values
 * on end or cancel, so an interrupted animation still leaves a consistent layout.
 */
package co.cyranex.cyranex.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.views.ForecastWatcherButton.CheckState.Checked
import co.cyranex.cyranex.views.ForecastWatcherButton.CheckState.Loading
import co.cyranex.cyranex.views.ForecastWatcherButton.CheckState.UnChecked
import co.cyranex.core.extensions.alphaFull
import co.cyranex.core.extensions.alphaNone
import co.cyranex.core.extensions.setScaleXY

/**
 * Amplitude and frequency passed to every BetterBounceInterpolator used here.
 */
private const val BOUNCE_AMPLITUDE = 0.3
private const val BOUNCE_FREQUENCY = 4.0
/**
 * Duration for the label width, icon offset, background color and text color animations, which run
 * together.
 */
private const val TRANSLATION_DURATION_MILLISECONDS = 200L
/**
 * Duration of the loading/check icon cross-fade and scale, which is slower than the translation
 * animations.
 */
private const val LOADING_CHECKED_ALPHA_SCALE_DURATION_MILLISECONDS = 600L

open class ForecastWatcherButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // Public interface
    open var onCheckedChangeListener: OnCheckedChangeListener? = null

    /**
     * Loading and Checked look the same apart from which icon is shown; the label, colors and
     * offset are shared through isCheckedOrLoading.
     */
    enum class CheckState {
        UnChecked,
        Loading,
        Checked
    }

    /**
     * Called on click with the state the button had at click time, not a new state.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(forecastWatcherButton: ForecastWatcherButton, checkState: CheckState)
    }

    // Internal state
    private val backgroundDrawable: Drawable? = ResourcesCompat.getDrawable(
        resources,
        R.drawable.background_forecast_watcher_unselected, null
    )
    /**
     * Current state that every styling method reads; protected so subclasses can inspect it.
     */
    protected var checkState = UnChecked
    /**
     * State before the latest setCheckState, used to choose between the cross-fade and the full
     * transition.
     */
    private var oldCheckState = UnChecked

    init {
        // The layout is inflated without a parent and then added as the single child of this
        // ConstraintLayout.
        val rootView = inflate(context, R.layout.view_forecast_watcher, null)
        addView(rootView)

        // Sets the label text for the initial UnChecked state before any layout update runs.
        setValues()
        setListeners()
    }

    // Public methods
    open fun setCheckState(newCheckState: CheckState, isAnimated: Boolean) {
        // The old state must be saved before checkState is overwritten, because setLayoutState
        // compares the two.
        this.oldCheckState = checkState
        this.checkState = newCheckState
        setLayoutState(isAnimated)
    }

    // Internal methods
    protected fun notifyButtonClicked() {
        // Passes checkState unchanged; any new state has to come back through setCheckState.
        onCheckedChangeListener?.onCheckedChanged(this, checkState)
    }

    /**
     * True for both Loading and Checked, so those two states share the "watching" label, the
     * selected colors and the raised icon.
     */
    private val isCheckedOrLoading get() = checkState == Checked || checkState == Loading

    private fun setValues() {
        // Reads checkState when it runs, so inside the posted block it reflects the state at that
        // moment.
        findViewById<TextView>(R.id.forecastWatcherView_label).text =
            resources.getString(if (isCheckedOrLoading) R.string.all_watching else R.string.all_watch)
    }

    private fun setListeners() {
        setOnClickListener { notifyButtonClicked() }
    }

    private fun setLayoutState(isAnimated: Boolean) {
        // Captured now and restored inside post, because another setCheckState call before the
        // post runs would overwrite oldCheckState with a state the user never saw.
        val previousCheckState = oldCheckState
        // Deferred with post so the label and inner container have been laid out; measured sizes
        // are used for the width and offset.
        post {
            oldCheckState = previousCheckState
            // Get the current label's width
            measureLabelWidth()
            val oldTextWidthPx = findViewById<TextView>(R.id.forecastWatcherView_label).measuredWidth

            // Set values again since the text has been changed
            setValues()

            // Get the future label's width
            measureLabelWidth()
            val newTextWidthPx = findViewById<TextView>(R.id.forecastWatcherView_label).measuredWidth

            if (isAnimated) {
                // Between Loading and Checked the label text and colors stay the same, so only the
                // icons swap.
                if (this.isStateChangedFromLoadingToCheckedOrViseVersa) {
                    setLoadingToCheckedStateWithAnimation()
                } else {
                    setLayoutCheckStateWithAnimation(oldTextWidthPx, newTextWidthPx)
                }
            } else {
                // Applies the final look directly, e.g. when restoring state without a visible
                // transition.
                setLayoutCheckStateWithoutAnimation()
            }
        }
    }

    private val isStateChangedFromLoadingToCheckedOrViseVersa: Boolean
        get() {
            // Only the pair Loading↔Checked counts; UnChecked to either state takes the full
            // transition.
            return oldCheckState == Loading && checkState == Checked || oldCheckState == Checked && checkState == Loading
        }

    private fun setLayoutCheckStateWithoutAnimation() {
        setAlViewsToCheckState()
    }

    private fun measureLabelWidth() {
        // UNSPECIFIED width lets the label report the natural width of its current text rather
        // than its laid-out width.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Height is held exactly at the current laid-out height so that only the width depends on
        // the text.
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(
                findViewById<TextView>(R.id.forecastWatcherView_label).height,
                View.MeasureSpec.EXACTLY
            )
        findViewById<TextView>(R.id.forecastWatcherView_label).measure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun setLoadingToCheckedStateWithAnimation() {
        val enteringView: View
        val exitingView: View
        // Loading→Checked shows the check icon and hides the spinner; the else branch covers
        // Checked→Loading.
        if (oldCheckState == Loading && checkState == Checked) {
            enteringView = findViewById(R.id.forecastWatcherView_iconV)
            exitingView = findViewById(R.id.forecastWatcherView_loading)
        } else {
            enteringView = findViewById(R.id.forecastWatcherView_loading)
            exitingView = findViewById(R.id.forecastWatcherView_iconV)
        }

        val enteringAnimator = ValueAnimator.ofFloat(0f, 1f)
        enteringAnimator.duration = LOADING_CHECKED_ALPHA_SCALE_DURATION_MILLISECONDS
        enteringAnimator.interpolator = BetterBounceInterpolator(BOUNCE_AMPLITUDE, BOUNCE_FREQUENCY)
        // Alpha and scale follow the same value, so the entering icon fades in while it grows from
        // 0 to full size.
        enteringAnimator.addUpdateListener {
            enteringView.alpha = it.animatedValue as Float
            enteringView.setScaleXY(it.animatedValue as Float)
        }
        val exitingAnimator = ValueAnimator.ofFloat(1f, 0f)
        exitingAnimator.duration = LOADING_CHECKED_ALPHA_SCALE_DURATION_MILLISECONDS
        exitingAnimator.interpolator = BetterBounceInterpolator(BOUNCE_AMPLITUDE, BOUNCE_FREQUENCY)
        exitingAnimator.addUpdateListener {
            exitingView.alpha = it.animatedValue as Float
            exitingView.setScaleXY(it.animatedValue as Float)
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(enteringAnimator).with(exitingAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            // Cancel and end both snap to the final values, so a cut-short bounce doesn't leave an
            // icon half-visible.
            override fun onAnimationCancel(animation: Animator) {
                finalizeLoadingCheckedAnimations(enteringView, exitingView)
            }

            override fun onAnimationEnd(animation: Animator) {
                finalizeLoadingCheckedAnimations(enteringView, exitingView)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animatorSet.start()
    }

    /**
     * The exiting view is both transparent and scaled to 0, so it can be faded in by either path
     * later.
     */
    private fun finalizeLoadingCheckedAnimations(enteringView: View, exitingView: View) {
        enteringView.alpha = 1f
        enteringView.setScaleXY(1f)

        exitingView.alpha = 0f
        exitingView.setScaleXY(0f)
    }

    private fun setLayoutCheckStateWithAnimation(oldTextWidthPx: Int, newTextWidthPx: Int) {
        val textWidthAnimator = getTextTranslationAnimator(oldTextWidthPx, newTextWidthPx)
        val iconTranslationAnimator = getIconTranslationAnimator()
        val backgroundColorAnimator = getBackgroundColorAnimator()
        val textColorAnimator = getTextColorAnimator()

        val animatorSet = AnimatorSet()
        // All four animators start together and share the same duration.
        animatorSet.play(textWidthAnimator).with(iconTranslationAnimator)
            .with(backgroundColorAnimator).with(textColorAnimator)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // Ending through setAlViewsToCheckState also clears the min/max width that the
                // width animator set on the label.
                setAlViewsToCheckState()
            }

            override fun onAnimationEnd(animation: Animator) {
                setAlViewsToCheckState()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Swaps the spinner and check icon at once at the start, since this path only
                // handles changes to or from UnChecked.
                setLoadingVisibilityToCheckState()
            }
        })

        animatorSet.start()
    }

    private fun getTextTranslationAnimator(
        oldTextWidthPx: Int,
        newTextWidthPx: Int
    ): ValueAnimator {
        // For example, a label going from 60px to 90px wide is given each intermediate integer
        // width over 200 ms.
        val textWidthAnimator = ValueAnimator.ofInt(oldTextWidthPx, newTextWidthPx)
        textWidthAnimator.duration = TRANSLATION_DURATION_MILLISECONDS
        textWidthAnimator.addUpdateListener { animation ->
            findViewById<TextView>(R.id.forecastWatcherView_label).width = animation.animatedValue as Int
        }
        return textWidthAnimator
    }

    private fun getIconTranslationAnimator(): ValueAnimator {
        // Moving into Checked/Loading animates from 0 up to the raised offset; moving to UnChecked
        // reverses the range.
        val translateY =
            ValueAnimator.ofFloat(if (isCheckedOrLoading) 0f else getSelectedIconTranslateY(),
                if (isCheckedOrLoading) getSelectedIconTranslateY() else 0f)
        translateY.duration = TRANSLATION_DURATION_MILLISECONDS
        translateY.interpolator = BetterBounceInterpolator(BOUNCE_AMPLITUDE, BOUNCE_FREQUENCY)
        translateY.addUpdateListener { animation ->
            findViewById<LinearLayout>(R.id.forecastWatcherView_innerContainer).translationY =
                animation.animatedValue as Float
        }
        return translateY
    }

    private fun getBackgroundColorAnimator(): ValueAnimator {
        // Old and new colors use the same two resources in swapped order, so the animation always
        // runs from one to the other.
        val oldBackgroundColor =
            getColorByCondition(
                isCheckedOrLoading,
                R.color.colorForecastWatcherBackgroundUnselected,
                R.color.colorBackgroundPrimary)

        val newBackgroundColor =
            getColorByCondition(
                isCheckedOrLoading,
                R.color.colorBackgroundPrimary,
                R.color.colorForecastWatcherBackgroundUnselected)

        val backgroundColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), oldBackgroundColor, newBackgroundColor)
        backgroundColorAnimator.duration = TRANSLATION_DURATION_MILLISECONDS

        backgroundColorAnimator.addUpdateListener {
            // A color filter with SRC_IN recolors the one shared drawable instead of building a
            // new background each frame.
            backgroundDrawable?.setColorFilter(it.animatedValue as Int, PorterDuff.Mode.SRC_IN)
            // The drawable is reassigned on every frame; a null drawable clears the background.
            findViewById<ConstraintLayout>(R.id.forecastWatcherView_root).background = backgroundDrawable
        }
        return backgroundColorAnimator
    }

    private fun getTextColorAnimator(): ValueAnimator {
        val oldTextColor =
            getColorByCondition(
                isCheckedOrLoading,
                R.color.colorTextAccent,
                R.color.colorOnPrimaryBackground)

        val newTextColor =
            getColorByCondition(
                isCheckedOrLoading,
                R.color.colorOnPrimaryBackground,
                R.color.colorTextAccent)

        val textColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), oldTextColor, newTextColor)
        textColorAnimator.duration = TRANSLATION_DURATION_MILLISECONDS
        textColorAnimator.addUpdateListener {
            findViewById<TextView>(R.id.forecastWatcherView_label).setTextColor(it.animatedValue as Int)
        }
        return textColorAnimator
    }

    /**
     * Final styling for the current state; the animated path and the non-animated path both end
     * here.
     */
    private fun setAlViewsToCheckState() {
        resetLabelMinMaxWidth()
        setIconInnerContainerTranslationYToCheckState()
        setBackgroundColorToCheckState()
        setTextColorToCheckState()
        setLoadingVisibilityToCheckState()
    }

    private fun resetLabelMinMaxWidth() {
        findViewById<TextView>(R.id.forecastWatcherView_label).minWidth = 0
        // Undoes the fixed width left by the width animator, so the label can size to its text
        // again.
        findViewById<TextView>(R.id.forecastWatcherView_label).maxWidth = Int.MAX_VALUE
    }

    private fun setIconInnerContainerTranslationYToCheckState() {
        findViewById<LinearLayout>(R.id.forecastWatcherView_innerContainer).translationY =
            if (isCheckedOrLoading) getSelectedIconTranslateY() else 0f
    }

    private fun setBackgroundColorToCheckState() {
        backgroundDrawable?.setColorFilter(
            getColorByCondition(
                isCheckedOrLoading,
                R.color.colorBackgroundPrimary,
                R.color.colorForecastWatcherBackgroundUnselected
            ),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<ConstraintLayout>(R.id.forecastWatcherView_root).background = backgroundDrawable
    }

    private fun setTextColorToCheckState() {
        findViewById<TextView>(R.id.forecastWatcherView_label).setTextColor(getColorByCondition(
            isCheckedOrLoading,
            R.color.colorOnPrimaryBackground,
            R.color.colorTextAccent))
    }

    /**
     * The visible icon is also reset to scale 1, undoing any scale left by the cross-fade.
     */
    private fun setLoadingVisibilityToCheckState() {
        if (checkState == Loading) {
            alphaFull(findViewById(R.id.forecastWatcherView_loading))
            findViewById<View>(R.id.forecastWatcherView_loading).setScaleXY(1f)
            alphaNone(findViewById(R.id.forecastWatcherView_iconV))
        } else {
            alphaNone(findViewById(R.id.forecastWatcherView_loading))
            alphaFull(findViewById(R.id.forecastWatcherView_iconV))
            findViewById<View>(R.id.forecastWatcherView_iconV).setScaleXY(1f)
        }
    }

    /**
     * Half the inner container's measured height, negated to move it up; e.g. a 48px container
     * gives -24f.
     */
    private fun getSelectedIconTranslateY(): Float {
        val bottom =
            findViewById<LinearLayout>(R.id.forecastWatcherView_innerContainer).measuredHeight.toFloat() / 2
        return bottom * -1
    }
}
