/*
 * Compound toggle control that inflates its own layout of a progress indicator, a text label and
 * an icon, and redraws them all from one state object. setState drives selection and child
 * visibility from the state's loading flag, while toastTooltip briefly reveals the label and hides
 * it again after a delay.
 */
package co.cyranex.cyranex.views.announcingToggleButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.cyranex.cyranex.databinding.ViewAnnouncingToggleButtonBinding
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition

/**
 * Default tooltip time in milliseconds, so the label stays visible for one second.
 */
private const val ANNOUNCE_TOOLTIP_DURATION = 1000L

/***
 * Toggle button that can announce its text as a short tooltip
 */
class AnnouncingToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout as the object is built.
     */
    private val viewBinding = ViewAnnouncingToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setState(announcingToggleButtonState: AnnouncingToggleButtonState<*>) {
        viewBinding.announcingToggleButtonLoadingProgress.showOrHideByCondition(
            condition = announcingToggleButtonState.isLoading
        )
        viewBinding.announcingToggleButtonText.apply {
            isEnabled = announcingToggleButtonState.isSelected
            showOrHideByCondition(condition = announcingToggleButtonState.isLoading)
            setText(announcingToggleButtonState.textResource)
        }

        viewBinding.announcingToggleButtonIcon.apply {
            isSelected = announcingToggleButtonState.isSelected
            // The icon takes the opposite visibility to the progress indicator, so while loading
            // the spinner replaces it.
            showOrHideByCondition(condition = !announcingToggleButtonState.isLoading)
            setImageResource(announcingToggleButtonState.iconResource)
        }

        viewBinding.announcingToggleButtonRoot.isSelected = announcingToggleButtonState.isSelected
    }

    /**
     * Each call posts its own hide and earlier pending hides are not removed, so the label
     * disappears at the earliest deadline still queued.
     */
    fun toastTooltip(durationMilliseconds: Long = ANNOUNCE_TOOLTIP_DURATION) {
        viewBinding.announcingToggleButtonText.apply {
            show()
            postDelayed({
                hide()
            }, durationMilliseconds)
        }
    }
}
