/*
 * Builds a selector item that shows a measurement type's icon and a label which expands when
 * selected and collapses when deselected. Setting measurementType re-binds the icon and text,
 * hides the label and measures its natural width on a posted runnable into textWidth. select and
 * deselect flag this view and its children, then either animate the label's width and alpha or
 * simply show or hide it. Whether the label counts as expanded is read from its visibility alone,
 * and both animations check that before running.
 */
package co.cyranex.cyranex.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.children
import co.cyranex.cyranex.databinding.ViewWeatherParameterSelectorItemBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.measureParentWidthHeight
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.toColorStateList

/**
 * The fade is the longest of the three durations, so it sets how long each AnimatorSet runs: 600
 * ms against the 200 ms width change.
 */
private const val ALPHA_DURATION_MILLISECONDS = 600L

private const val TRANSLATION_DURATION_MILLISECONDS = 200L

private const val BOUNCE_DURATION_MILLISECONDS = 100L

class WeatherParameterSelectorItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as parent and attached, so the icon, label and arrow are direct
     * children that setChildrenViewsSelected reaches.
     */
    private val viewBinding = ViewWeatherParameterSelectorItemBinding.inflate(context.inflater, this, true)
    /**
     * Each assignment re-binds the icon and text and collapses the label again; create assigns it
     * right after construction.
     */
    var measurementType: MeasurementType = MeasurementType.DEFAULT
        set(value) {
            field = value
            setValues()
        }

    /**
     * Label width in pixels. It stays 0 until the runnable posted by measureTextWidth has run, so
     * an animation started before then targets a width of 0.
     */
    private var textWidth = 0f

    init {
        setValues()
        setListeners()
    }

    /**
     * The parent is only reachable once the view is attached, so clipping can't be turned off in
     * init.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setParentClip()
    }

    /**
     * Clipping is disabled here and on the parent so that the icon and label can still draw when
     * the bounce shifts them left past the view's edge.
     */
    private fun setParentClip() {
        clipChildren = false
        clipToPadding = false
        (parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    /**
     * The selected state is set before the label expands, so the icon and label can show their
     * selected look during the animation.
     */
    fun select(animated: Boolean = true) {
        isSelected = true
        setChildrenViewsSelected(true)
        if (animated) animateSelection() else performSelection()
    }

    fun deselect(animated: Boolean = true) {
        isSelected = false
        setChildrenViewsSelected(false)
        if (animated) animateDeselection() else performDeselection()
    }

    fun setColor(@ColorInt color: Int) {
        with(viewBinding) {
            weatherParameterItemIcon.imageTintList = color.toColorStateList()
            weatherParameterItemLabel.setTextColor(color)
            weatherParameterItemArrow.imageTintList = color.toColorStateList()
        }
    }

    private fun setListeners() {
        val listener = OnClickListener { animateSelection() }
    }

    /**
     * Called from init and from the measurementType setter. It always hides the label, so a
     * re-bound item starts collapsed even if it is selected.
     */
    private fun setValues() {
        with(viewBinding) {
            weatherParameterItemIcon.setImageResource(measurementType.imageResource)
            weatherParameterItemLabel.text = resources.getString(measurementType.stringResource)
            weatherParameterItemIcon.isSelected = isSelected
            weatherParameterItemLabel.isSelected = isSelected
            weatherParameterItemLabel.hide()
            measureTextWidth()
        }
    }

    /**
     * Posting defers the measurement until after the new label text has been set.
     */
    private fun measureTextWidth() {
        post {
            viewBinding.weatherParameterItemLabel.measureParentWidthHeight()
            textWidth = viewBinding.weatherParameterItemLabel.measuredWidth.toFloat()
        }
    }

    private fun setChildrenViewsSelected(isSelected: Boolean) {
        children.iterator().forEach { view -> view.isSelected = isSelected }
    }

    /**
     * Skipped if the label is already visible. With textWidth 120, the width grows 0 to 120 px
     * over 200 ms while alpha rises 0 to 1 over 600 ms.
     */
    private fun animateSelection() {
        if (isExpanded()) return
        ValueAnimator.ofInt(0, textWidth.toInt()).apply widthAnimator@{
            duration = TRANSLATION_DURATION_MILLISECONDS
            addUpdateListener { valueAnimator ->
                viewBinding.weatherParameterItemLabel.width = valueAnimator.animatedValue as Int
            }
            val alphaAnimator = ObjectAnimator().apply {
                target = viewBinding.weatherParameterItemLabel
                propertyName = ALPHA.name
                setFloatValues(0f, 1f)
                duration = ALPHA_DURATION_MILLISECONDS
            }
            AnimatorSet().apply {
                play(this@widthAnimator).with(alphaAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        viewBinding.weatherParameterItemLabel.show()
                        bounceIcon()
                    }

                    private fun bounceIcon() {
                        // Starts 200 ms in, just as the width change ends, and moves the icon and
                        // label to -3 px and back within 100 ms.
                        ValueAnimator.ofFloat(0f, -3f, 0f).apply {
                            duration = BOUNCE_DURATION_MILLISECONDS
                            startDelay = 200
                            addUpdateListener { valueAnimator ->
                                viewBinding.weatherParameterItemIcon.translationX =
                                    valueAnimator.animatedValue as Float
                                viewBinding.weatherParameterItemLabel.translationX =
                                    valueAnimator.animatedValue as Float
                            }
                            start()
                        }
                    }

                    // Clears any offset left by the bounce, whether the set ends or is cancelled.
                    override fun onAnimationEnd(animation: Animator) {
                        resetIconAndLabelX()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        resetIconAndLabelX()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    private fun performSelection() {
        viewBinding.weatherParameterItemLabel.show()
    }

    /**
     * Skipped if the label is already hidden. This mirrors animateSelection, shrinking the width
     * from textWidth to 0 and fading alpha from 1 to 0.
     */
    private fun animateDeselection() {
        if (!isExpanded()) return
        ValueAnimator.ofInt(textWidth.toInt(), 0).apply widthAnimator@{
            duration = TRANSLATION_DURATION_MILLISECONDS
            addUpdateListener { valueAnimator ->
                viewBinding.weatherParameterItemLabel.width = valueAnimator.animatedValue as Int
            }
            val alphaAnimator = ObjectAnimator().apply {
                target = viewBinding.weatherParameterItemLabel
                propertyName = ALPHA.name
                setFloatValues(1f, 0f)
                duration = ALPHA_DURATION_MILLISECONDS
            }
            AnimatorSet().apply {
                play(this@widthAnimator).with(alphaAnimator)
                addListener(object : Animator.AnimatorListener {
                    // The width is restored after hiding so that a later performSelection, which
                    // only shows the label, shows it at full width and not at 0.
                    override fun onAnimationEnd(animation: Animator) {
                        viewBinding.weatherParameterItemLabel.hide()
                        resetIconAndLabelX()
                        viewBinding.weatherParameterItemLabel.width = textWidth.toInt()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        resetIconAndLabelX()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
        }
    }

    private fun performDeselection() {
        viewBinding.weatherParameterItemLabel.hide()
    }

    private fun isExpanded(): Boolean {
        return viewBinding.weatherParameterItemLabel.visibility == VISIBLE
    }

    /**
     * Both x and translationX are zeroed, which puts each view's left edge back at its layout
     * origin.
     */
    private fun resetIconAndLabelX() {
        viewBinding.weatherParameterItemIcon.x = 0f
        viewBinding.weatherParameterItemIcon.translationX = 0f
        viewBinding.weatherParameterItemLabel.x = 0f
        viewBinding.weatherParameterItemLabel.translationX = 0f
    }

    companion object {
        /**
         * Sets the type after construction, so the setter runs and binds the icon and text for
         * that type.
         */
        fun create(measurementType: MeasurementType, context: Context): WeatherParameterSelectorItem {
            return WeatherParameterSelectorItem(context).apply { this.measurementType = measurementType }
        }
    }
}
