/*
 * Draws a horizontal bar whose fill edge is a guideline placed by a 0 to 1 ratio, over a
 * background drawable and an optional overlay animation. setRange rebuilds the legend row, and
 * optionally divider-separated step sections, from a list of labels. It also records whether steps
 * are shown, and that flag later decides whether setProgressRatio re-applies the legend text
 * colour. In the layout editor a random preview is built at construction.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.view.children
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewHealthProgressBarBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.extensions.inflater
import kotlin.random.Random

class HealthProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewHealthProgressBarBinding.inflate(context.inflater, this, true)

    /**
     * Starts as true, so the colour pass runs until a setRange call turns steps off.
     */
    private var shouldShowSteps = true

    init {
        createPreview()
    }

    /**
     * The ratio goes straight to the guideline percent: 0 puts the edge at the start, 1 at the
     * end, and 0.3 at 30% along.
     */
    fun setProgressRatio(progressRatio: Float) {
        viewBinding.healthProgressBarViewGuideLine.setGuidelinePercent(progressRatio)
        updateLegendColorSchemeIfNeeded()
    }

    fun setProgressBackground(drawable: Drawable, autoMirrorRtl: Boolean = true) {
        // With auto-mirroring on, the drawable is flipped horizontally in right-to-left layouts,
        // so a gradient keeps its low end at the bar's start.
        drawable.isAutoMirrored = autoMirrorRtl
        viewBinding.healthProgressBarViewBackground.background = drawable
    }

    @Suppress("unused")
    fun setProgressBackgroundColor(@ColorRes colorRes: Int) {
        viewBinding.healthProgressBarViewBackground.background = ColorDrawable(getColor(colorRes))
    }

    /**
     * Loads the raw resource into the overlay view and starts playback at once.
     */
    fun setOverlayAnimation(@RawRes rawRes: Int) {
        viewBinding.healthProgressBarViewOverlayAnimation.setAnimation(rawRes)
        viewBinding.healthProgressBarViewOverlayAnimation.playAnimation()
    }

    fun setRange(rangeItems: List<String>, shouldShowSteps: Boolean, shouldAlignLegendToEdges: Boolean) {
        this.shouldShowSteps = shouldShowSteps

        // Both containers are cleared first, so each call replaces the previous sections and
        // legend rather than adding to them. An empty list leaves both empty and skips the colour
        // pass.
        viewBinding.healthProgressBarViewSectionsContainer.removeAllViews()
        viewBinding.healthProgressBarViewLegendContainer.removeAllViews()

        if (rangeItems.isEmpty()) return

        if (shouldShowSteps) {
            addView(createWeightedView())
        }
        rangeItems.forEachIndexed { index, legendItemText ->
            viewBinding.healthProgressBarViewSectionsContainer.apply {
                // With steps, each label adds a divider and then a weighted space to the sections
                // container.
                if (shouldShowSteps) {
                    addView(createDividerView())

                    addView(createWeightedView())
                }
            }

            viewBinding.healthProgressBarViewLegendContainer.apply {
                addView(
                    createLegendItem(text = legendItemText).apply {
                        // Edge alignment needs at least two labels. The first and last get half
                        // weight and START or END gravity, while the rest stay centred at full
                        // weight. With six labels the weights add up to 0.5+1+1+1+1+0.5 = 5, so
                        // inner label centres fall at 1/5 to 4/5 of the width and every label
                        // matches a ratio step of 0.2.
                        if (shouldAlignLegendToEdges && rangeItems.size > 1) {
                            gravity = when (index) {
                                0 -> Gravity.START
                                rangeItems.lastIndex -> Gravity.END
                                else -> gravity
                            }
                            if (index == 0 || index == rangeItems.lastIndex) {
                                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, EDGE_LEGEND_WEIGHT)
                            }
                        }
                    }
                )
            }
        }

        updateLegendColorSchemeIfNeeded()
    }

    /**
     * Runs only when steps are shown and repaints every TextView in the legend with the secondary
     * content colour.
     */
    private fun updateLegendColorSchemeIfNeeded() {
        if (!shouldShowSteps) return

        viewBinding.healthProgressBarViewLegendContainer.children
            .forEach { child ->
                if (child is TextView) {
                    child.setTextColor(getColor(R.color.Content_Secondary))
                }
            }
    }

    private fun createWeightedView(): Space =
        Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, NORMAL_LEGEND_WEIGHT)
        }

    /**
     * A full-height separator filled with the card background colour, so it reads as a gap between
     * steps.
     */
    private fun createDividerView(): View =
        View(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(DIVIDER_WIDTH_PX, LayoutParams.MATCH_PARENT)
            setBackgroundColor(getColor(R.color.colorCardBackground))
        }

    private fun createLegendItem(
        text: String
    ) = TextView(context, null, 0, R.style.TextViewStyle_Graphs_Metadata)
        .apply {
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, NORMAL_LEGEND_WEIGHT)
            gravity = Gravity.CENTER
            this.text = text
            // Font loading is skipped in the layout editor.
            if (!isInEditMode) typeface = getFont(R.font.font_regular)
            setTextColor(getColor(R.color.Content_Secondary))
        }

    private fun createPreview() {
        // Runs only in the layout editor. It picks a random background and a ratio from 0, 0.2 up
        // to 1 (random 0 to 5 divided by 5) over five stepped labels, so the preview has content.
        if (!isInEditMode) return

        val color = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
        val progress = Random.nextInt(6).toFloat()
        setProgressBackground(ColorDrawable(color))
        setRange((1..5).map { it.toString() }, shouldShowSteps = true, shouldAlignLegendToEdges = false)
        setProgressRatio(progress / 5f)
    }
}
