/*
 * Map legend panel that shows one legend either as a full list or as a compact collapsed list,
 * switching when its tap overlay is clicked. setLegendItems loads both adapters and applies the
 * current state at once. A tap flips isExpanded and plays a two-part slide: the panel moves off
 * toward its start edge, the adapter, start padding and buttons are swapped while it is hidden,
 * then it is remeasured and slides back to rest.
 */
package co.cyranex.cyranex.views.collapsableLegendView

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.cyranex.cyranex.databinding.ViewMapLegendBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.getDisplayWidthPixels
import co.cyranex.core.extensions.isLayoutRtl
import co.cyranex.core.extensions.setRelativePadding
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.hypmap.legendView.LegendItem

private const val COLLAPSE_START_MARGIN_PX = 0
/**
 * Length of each half of the slide, so one toggle takes about 400 ms in total.
 */
private const val TRANSLATION_DURATION_MILLISECONDS = 200L
private val EXPAND_START_MARGIN_PX = 8.dpToPx()

class CollapsableLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Starts collapsed; attachAdapter installs the full adapter, and the first setLegendItems call
    // swaps in the collapsed one to match.
    private var isExpanded = false
    private val legendAdapter = LegendAdapter()
    private val collapsedLegendAdapter = CollapsedLegendAdapter()
    private val viewBinding = ViewMapLegendBinding.inflate(inflater, this, true)

    // Runs after the property initializers above it, so the binding and both adapters already
    // exist here.
    init {
        attachAdapter()
        setClickListeners()
    }

    // region Methods
    fun setLegendItems(legendItemsUIModel: LegendItemsUIModel) {
        // Both adapters get their data even though only one is attached, so a later swap needs no
        // reload.
        legendAdapter.updateData(legendItemsUIModel.expanded)
        collapsedLegendAdapter.updateData(legendItemsUIModel.collapsed)
        // Data updates restyle the panel immediately without sliding.
        applyExpandCollapseState(shouldAnimate = false)
    }

    // endregion

    // region Private methods
    private fun setExpanded(isExpanded: Boolean, shouldAnimate: Boolean = true) {
        // The field must be set first because every state-dependent setter reads it rather than
        // taking a parameter.
        this.isExpanded = isExpanded
        applyExpandCollapseState(shouldAnimate)
    }

    private fun attachAdapter() {
        viewBinding.mapLegendViewList.apply {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setHasFixedSize(true)
            adapter = legendAdapter
        }
    }

    private fun setClickListeners() {
        viewBinding.mapLegendViewClickOverlay.setOnClickListener {
            setExpanded(!isExpanded)
        }
    }
    // endregion

    // region Expand/Collapse animations
    private fun applyExpandCollapseState(shouldAnimate: Boolean) {
        if (!shouldAnimate) {
            setViewByState()
            return
        }

        animateViewStateChange()
    }


    private fun animateViewStateChange() {
        // Left-to-right layouts slide to negative x, right-to-left to positive; for a 300 px wide
        // panel in LTR the first half animates translationX from 0 to -300.
        val currentDirectionCoefficient = if (isLayoutRtl()) 1F else -1F
        val animator = ValueAnimator.ofFloat(0F, measuredWidth * currentDirectionCoefficient).apply {
            duration = TRANSLATION_DURATION_MILLISECONDS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                viewBinding.root.translationX = it.animatedValue as Float
            }
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Parks the panel a full display width away, e.g. -1080 on a 1080 px screen, so
                // the content swap happens out of sight.
                viewBinding.root.translationX = getDisplayWidthPixels() * currentDirectionCoefficient
                setViewByState()
                animateSecondPartViewStateChange()

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            private fun animateSecondPartViewStateChange() {
                // Unspecified measure specs let the swapped content report its natural width,
                // which sets where the return slide starts.
                this@CollapsableLegendView.measure(0, 0)
                ValueAnimator.ofFloat(this@CollapsableLegendView.measuredWidth * currentDirectionCoefficient, 0F).apply {
                    duration = TRANSLATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        this@CollapsableLegendView.viewBinding.root.translationX = it.animatedValue as Float
                    }
                }.also {
                    it.addListener(SecondPartAnimatorListener())
                    it.start()
                }
            }
        })

        animator.start()
    }

    private fun setViewByState() {
        setAdapterByState()
        setStartMarginByState()
        setExpandCollapseButtonsByState()
    }

    private fun setAdapterByState() {
        viewBinding.mapLegendViewList.adapter = if (isExpanded) {
            legendAdapter
        } else {
            collapsedLegendAdapter
        }
    }

    private fun setStartMarginByState() {
        // Adds an 8 dp start padding only in the expanded list; the relative form follows layout
        // direction.
        viewBinding.mapLegendViewList.setRelativePadding(
            start = if (isExpanded) {
                EXPAND_START_MARGIN_PX
            } else {
                COLLAPSE_START_MARGIN_PX
            }
        )
    }

    // Inner class so it can reach the enclosing view's binding.
    private inner class SecondPartAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            // Pins the resting position to exactly zero once the return slide finishes.
            viewBinding.root.translationX = 0F
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    private fun setExpandCollapseButtonsByState() {
        // Exactly one of the two buttons is visible: collapse while expanded, expand while
        // collapsed.
        viewBinding.mapLegendViewCollapse.showOrHideByCondition(condition = isExpanded)
        viewBinding.mapLegendViewExpand.showOrHideByCondition(condition = !isExpanded)
    }
    // endregion

    class LegendItemsUIModel(
        val expanded: List<LegendItem>,
        val collapsed: List<LegendItem>
    ) {
        companion object {
            /**
             * Both lists empty; passing it to setLegendItems clears both adapters.
             */
            val EMPTY = LegendItemsUIModel(expanded = listOf(), collapsed = listOf())
        }
    }
}
