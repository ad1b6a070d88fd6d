/*
 * Draws a row of step bars with a sun that travels along them in an arc. Bars up to the current
 * step are enabled. The sun is moved to the centre of the current step, rising toward the parent's
 * top until the middle step and sinking after it. Setting steps rebuilds the bars, then after
 * layout shrinks the sun to fit one step and re-applies currentStep. Setting currentStep updates
 * the bars and animates the sun, and both sun calculations take the step width from the bar row's
 * measured width.
 */
package co.cyranex.cyranex.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.forEach
import androidx.core.view.get

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewSunProgressIndicatorBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.removeLastView
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.setMargin
import co.cyranex.core.extensions.setScaleXY
import co.cyranex.core.extensions.showOrInvisibleByCondition

import kotlin.math.abs

/**
 * Space on each side of a step, so two neighbouring steps are two margins apart.
 */
private val STEP_VIEW_HORIZONTAL_MARGIN_PX = 2.dpToPx()

/**
 * Room the sun keeps free around itself inside one step's slot.
 */
private val SUN_VIEW_TOTAL_HORIZONTAL_MARGIN_PX = 8.dpToPx()

/**
 * The sun is shrunk to fit a narrow step, to half its size at most.
 */
private val SUN_VIEW_SCALE_RANGE = 0.5f..1f

class SunProgressIndicatorView (context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding: ViewSunProgressIndicatorBinding =
        ViewSunProgressIndicatorBinding.inflate(inflater, this, true)

    constructor(context: Context) : this(context, null)

    /**
     * The count is the number of bar views in the row, and the setter never builds fewer than two,
     * so a value of 0 or 1 gives 2 bars.
     */
    var steps: Int
        get() = viewBinding.sunProgressIndicatorViewSteps.childCount
        set(value) {
            setupSteps(maxOf(value, 2))
            scaleSunForStep()
        }
    var currentStep = 0
        set(value) {
            // Clamped to a valid bar index, so with 5 steps a value of 9 becomes 4 and -1 becomes
            // 0.
            field = value.coerceIn(0, steps - 1)
            setStateByCurrent()
        }

    /**
     * Used as the width of each bar's LinearLayout params, alongside weight 1.
     */
    var stepMaxWidthPx = -1
        set(value) {
            field = value
            // Only existing bars are updated here; bars added later get the width from
            // createStepView.
            applyStepWidth()
        }

    init {
        // In the layout editor a sample of 5 steps with step 3 current is shown.
        setupMockView()
        initAttributes(attrs)
    }

    private fun applyStepWidth() {
        viewBinding.sunProgressIndicatorViewSteps.forEach {
            it.layoutParams = LinearLayout.LayoutParams(stepMaxWidthPx, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }
    }

    private fun setupMockView() {
        if (isInEditMode) {
            steps = 5
            currentStep = 3
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SunProgressIndicatorView, 0, 0
            )
        // The order matters: the width comes first so new bars are built with it, then steps, then
        // currentStep, whose clamp reads steps. Each default is the current value, so when attrs
        // are present the steps setter still runs and gives at least two bars.
        stepMaxWidthPx =
            typedArray.getDimensionPixelSize(R.styleable.SunProgressIndicatorView_sunProgressIndicatorViewStepMaxWidth, stepMaxWidthPx)
        steps =
            typedArray.getInt(R.styleable.SunProgressIndicatorView_sunProgressIndicatorViewSteps, steps)
        currentStep =
            typedArray.getInt(R.styleable.SunProgressIndicatorView_sunProgressIndicatorViewCurrentStep, currentStep)

        typedArray.recycle()
    }

    private fun setupSteps(newStepsCount: Int) {
        // Bars are added or removed at the end until the count matches. With 3 bars, a target of 5
        // adds two bars and a target of 2 removes one.
        val absCount = abs(newStepsCount - viewBinding.sunProgressIndicatorViewSteps.childCount)
        val toAdd = newStepsCount - viewBinding.sunProgressIndicatorViewSteps.childCount > 0
        repeat(absCount) { step ->
            if (toAdd) {
                val view = createStepView()
                view.isEnabled = step <= currentStep
                viewBinding.sunProgressIndicatorViewSteps.addView(view)
            } else {
                viewBinding.sunProgressIndicatorViewSteps.removeLastView()
            }
        }
    }

    private fun createStepView(): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(stepMaxWidthPx, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        view.setBackgroundResource(R.drawable.background_rectangle_10_dp_radii)
        view.backgroundTintList =
            ContextCompat.getColorStateList(view.context, R.color.selector_sun_indicator_step_color)
        view.setMargin(STEP_VIEW_HORIZONTAL_MARGIN_PX, right = STEP_VIEW_HORIZONTAL_MARGIN_PX)
        return view
    }

    private fun scaleSunForStep() {
        // The work waits until the row has a size, because the scale is computed from its measured
        // width.
        viewBinding.sunProgressIndicatorViewSteps.doOnLayout {
            // Below three steps the sun is hidden and left at full size.
            viewBinding.sunProgressIndicatorViewSun.showOrInvisibleByCondition(steps >= 3)
            if (viewBinding.sunProgressIndicatorViewSteps.childCount < 3) {
                viewBinding.sunProgressIndicatorViewSun.setScaleXY(1f)
                return@doOnLayout
            }
            viewBinding.sunProgressIndicatorViewSteps.getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(viewBinding.sunProgressIndicatorViewSteps.height, MeasureSpec.EXACTLY)
            )
            // Measures the sun's natural width at its current height.
            viewBinding.sunProgressIndicatorViewSun.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(viewBinding.sunProgressIndicatorViewSun.height, MeasureSpec.EXACTLY)
            )

            // With 5 steps and a 4 px step margin, the margins take 4*2*4 = 32 px, so a 300 px row
            // leaves (300-32)/5 = 53.6 px per step.
            val horizontalMargins = STEP_VIEW_HORIZONTAL_MARGIN_PX * 2f * (steps - 1)
            val remainSpaceForStep = (viewBinding.sunProgressIndicatorViewSteps.measuredWidth - horizontalMargins) / steps
            val sunTotalWidth = viewBinding.sunProgressIndicatorViewSun.measuredWidth
            // The sun shrinks only when it would leave less than the reserved room in a step. With
            // 53.6 px per step, 16 px reserved and a 48 px sun, the scale is (53.6-16)/48 ≈ 0.78,
            // and it is clamped to 0.5 at the smallest.
            val scale = if (remainSpaceForStep - sunTotalWidth < SUN_VIEW_TOTAL_HORIZONTAL_MARGIN_PX) {
                val sunNormalizedWidth = remainSpaceForStep - SUN_VIEW_TOTAL_HORIZONTAL_MARGIN_PX
                (sunNormalizedWidth / sunTotalWidth)
                    .coerceIn(SUN_VIEW_SCALE_RANGE)
            } else {
                1f
            }
            viewBinding.sunProgressIndicatorViewSun.setScaleXY(scale)
            // Re-running the setter places the sun now that the step width is known.
            currentStep = currentStep
        }
    }

    private fun setStateByCurrent() {
        repeat(steps) {
            viewBinding.sunProgressIndicatorViewSteps[it].isEnabled = it <= currentStep
        }
        animateSun()
    }

    private fun animateSun() {
        // Posted, so the sun's top and the row's measured width reflect the latest layout.
        viewBinding.sunProgressIndicatorViewSun.post {
            val stepsPerHalf = (steps - 1) / 2
            val isEvenSteps = (steps % 2) == 0
            // This is the rise per step, so at the middle step the sun lifts by its whole top
            // offset and reaches the parent's top. With 2 steps the divisor is 0.
            val scaleFactor = viewBinding.sunProgressIndicatorViewSun.top.toFloat() / stepsPerHalf
            // A NaN translation, which the zero divisor above can produce, is treated as 0 so the
            // animation has a numeric start.
            val currentY = if (viewBinding.sunProgressIndicatorViewSun.translationY.isNaN()) {
                0f
            } else {
                viewBinding.sunProgressIndicatorViewSun.translationY
            }
            // The sun rises up to the middle step and goes down again after it
            val targetPosition = when {
                // With 5 steps the steps 0..4 map to heights 0,1,2,1,0. With 6 steps, steps 2 and
                // 3 both sit at the peak, giving 0,1,2,2,1,0.
                isEvenSteps &&
                        (abs(currentStep - (steps - 1) / 2f) < 1) -> stepsPerHalf
                currentStep > stepsPerHalf -> stepsPerHalf - (currentStep - stepsPerHalf) + (if (isEvenSteps) 1 else 0)
                else -> currentStep
            }
            // The clamp keeps the sun between its laid-out position and the parent's top.
            val translationY = (-scaleFactor * targetPosition).coerceIn(
                -viewBinding.sunProgressIndicatorViewSun.top.toFloat(),
                0f
            )
            val horizontalMargins = STEP_VIEW_HORIZONTAL_MARGIN_PX * 2f * (steps - 1)
            val remainSpaceForStep = (viewBinding.sunProgressIndicatorViewSteps.measuredWidth - horizontalMargins) / steps
            // The result is the centre of the current step, measured from the sun's laid-out left.
            // With 53.6 px steps and a 4 px margin, step 2 gives 2*(53.6+8)+26.8 = 150 px.
            val sunTargetX =
                currentStep * (remainSpaceForStep + (STEP_VIEW_HORIZONTAL_MARGIN_PX * 2f)) + (remainSpaceForStep / 2f)
            // Both animations start from the sun's present translation, so a move that is still
            // running continues from where the sun is.
            val posXAnimation = ValueAnimator.ofFloat(viewBinding.sunProgressIndicatorViewSun.translationX, sunTargetX).apply {
                duration = 300
                addUpdateListener {
                    viewBinding.sunProgressIndicatorViewSun.translationX = it.animatedValue as Float
                }
            }
            val posYAnimation = ValueAnimator.ofFloat(currentY, translationY).apply {
                duration = 300
                addUpdateListener {
                    viewBinding.sunProgressIndicatorViewSun.translationY = it.animatedValue as Float
                }
            }
            AnimatorSet().apply {
                play(posXAnimation).with(posYAnimation)
            }.start()
        }
    }
}
