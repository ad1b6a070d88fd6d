/*
 * A compound slider picks an index from 0 to valueSetSize - 1, shows evenly spaced labels beneath
 * it, and floats a formatted label over the selected tick. Setting valueSetSize reconfigures the
 * Material Slider with whole steps and a centred thumb. Each value change is published to
 * selectedValueIndex and, once the slider is laid out, updates the floating label in the view
 * tree's lifecycle scope. That update sets the text, waits a layout pass to learn the label's
 * width, then animates it so it is centred on the tick but kept within the slider's width.
 */
package co.cyranex.cyranex.views.valueSlider

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewValueSliderBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.awaitNextLayout
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import com.google.android.material.slider.Slider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ValueSlider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface IValueFormatter {
        fun formatValue(index: Int): String
    }

    private val viewBinding = ViewValueSliderBinding.inflate(inflater, this, true)

    /**
     * Derived from the slider range: valueFrom 0 and valueTo 4 give 5.
     */
    var valueSetSize: Int
        get() = (viewBinding.valueSliderSlider.valueTo - viewBinding.valueSliderSlider.valueFrom + 1).toInt()
        set(size) = setSliderValues(size)

    /**
     * Holds 0 until the slider's change listener fires.
     */
    private val mutableSelectedValueIndex = MutableStateFlow(0)
    val selectedValueIndex = mutableSelectedValueIndex.asStateFlow()

    var valueFormatter: IValueFormatter? = null

    init {
        viewBinding.valueSliderSlider.addOnChangeListener { slider: Slider, value: Float, _: Boolean ->
            val valueIndex = value.toInt()
            mutableSelectedValueIndex.value = valueIndex

            // The label position depends on the slider width, so wait until it is laid out
            slider.doOnLayout {
                // With no lifecycle owner, or no formatter, the floating label is left unchanged.
                findViewTreeLifecycleOwner()?.lifecycleScope?.updateSelectedLabel(valueIndex)
            }
        }
    }

    fun setLabels(labels: List<String>) {
        viewBinding.valueSliderLabelsContainer.apply {
            removeAllViews()
            labels.forEachIndexed { index, label ->
                val labelTextView = TextView(context)
                labelTextView.apply {
                    text = label
                    setLines(1)
                    ellipsize = TextUtils.TruncateAt.END
                    // The first label aligns to the start, the last to the end, and the rest are
                    // centred; a lone label matches index 0 and aligns to the start.
                    textAlignment = getTextAlignmentForIndex(index, labels)
                    typeface = getFont(R.font.font_regular)
                    textSize = 13f
                    setTextColor(getColor(R.color.colorTextSecondary))
                    // Width 0 with weight 1 splits the container equally among the labels.
                    layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1.0f)
                }
                addView(labelTextView)
            }
        }
    }

    private fun getTextAlignmentForIndex(index: Int, labels: List<String>) = when (index) {
        0 -> TEXT_ALIGNMENT_TEXT_START
        labels.lastIndex -> TEXT_ALIGNMENT_TEXT_END
        else -> TEXT_ALIGNMENT_CENTER
    }

    private fun setSliderValues(size: Int) {
        viewBinding.valueSliderSlider.apply {
            valueFrom = 0f
            valueTo = (size - 1).toFloat()
            // Integer division puts the thumb on the middle index: size 5 gives 2, and size 4 also
            // gives 2.
            value = (size / 2).toFloat()
            stepSize = 1f
        }
    }

    private fun CoroutineScope.updateSelectedLabel(updateWithIndex: Int) {
        val selectedValueLabel = valueFormatter?.formatValue(updateWithIndex)
                ?: return

        launchAndForget {
            try {
                val selectedLabelContainer = viewBinding.valueSliderSelectedLabelContainer
                viewBinding.valueSliderSelectedLabel.text = selectedValueLabel
                // The width read next is only valid after the new text has been measured.
                selectedLabelContainer.awaitNextLayout()
                val selectedLabelContainerUpdatedWith = selectedLabelContainer.width
                val x = determineSelectedLabelContainerTranslationX(
                        selectedTickPositionFromStartPx = getSelectedTickPositionFromStartPx(),
                        selectedLabelContainerUpdatedWith = selectedLabelContainerUpdatedWith)
                selectedLabelContainer.animate().translationX(x)
            } catch (e: Throwable) {
                // Cancellation is expected when the scope ends, so it is not logged.
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(tag = "ValueSlider", message = "Failed to update selected label - ${e.getStackTraceString()}")
            }
        }
    }

    private fun determineSelectedLabelContainerTranslationX(selectedTickPositionFromStartPx: Float, selectedLabelContainerUpdatedWith: Int): Float {
        // Half the width uses integer division, so a 101 px label gives 50. With the tick at 30
        // px, x is -20 and is clamped to 0 below.
        val x = selectedTickPositionFromStartPx - selectedLabelContainerUpdatedWith / 2

        //Prevent from go to negative values, meaning prevent from the container getting out from the left side of the screen
        if (x < 0f) return 0f

        //Prevent the container from getting out the right side of the screen
        if (selectedTickPositionFromStartPx + selectedLabelContainerUpdatedWith / 2 > viewBinding.valueSliderSlider.width) return (viewBinding.valueSliderSlider.width - selectedLabelContainerUpdatedWith).toFloat()

        return x
    }

    private fun getSelectedTickPositionFromStartPx() =
            viewBinding.valueSliderSlider.run {
                // Fraction of the range: value 2 in 0..4 gives 0.5, so on a 400 px slider the tick
                // is at 200 px.
                val selectedValuePercents = (value - valueFrom) / (valueTo - valueFrom)
                selectedValuePercents * width
            }
}
