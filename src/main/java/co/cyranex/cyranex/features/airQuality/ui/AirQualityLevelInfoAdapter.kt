/*
 * Shows every AirQualityLevel as a list row with a colour strip, a name, a range and an expandable
 * section of concern and precaution text. Only one position is recorded as expanded, in
 * expandedPosition. selectLevel and deselectAll change that position through
 * refreshSelectedLevels, which notifies the old and new rows, and each rebind then calls expand or
 * collapse. Tapping a row expands it at once and then selects its level. Both animations change
 * the section's height over 200 ms while fading its alpha over 600 ms, and then put the height
 * back to wrap-content.
 */
package co.cyranex.cyranex.features.airQuality.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.nameStringId
import co.cyranex.cyranex.utils.extensions.concernDescriptionStringId
import co.cyranex.cyranex.utils.extensions.precautionsDescriptionStringId
import co.cyranex.cyranex.utils.extensions.rangeString
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.GradientTwoColorsView
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

/**
 * The height animation is shorter than the 600 ms fade, so an AnimatorSet playing both reports its
 * end only after the fade finishes.
 */
private const val TRANSLATION_DURATION_MILLISECONDS = 200L
private const val ALPHA_DURATION_MILLISECONDS = 600L
/**
 * Means that no row is expanded; it lies outside every valid index.
 */
private const val NO_INDEX = -1

/**
 * Each of these accessors calls findViewById every time it is read; the holder caches no views.
 */
private val View.itemAirQualityLevelInfo_color: GradientTwoColorsView get() = findViewById(R.id.itemAirQualityLevelInfo_color)
private val View.itemAirQualityLevelInfo_levelName: TextView get() = findViewById(R.id.itemAirQualityLevelInfo_levelName)
private val View.itemAirQualityLevelInfo_range: TextView get() = findViewById(R.id.itemAirQualityLevelInfo_range)
private val View.itemAirQualityLevelInfo_concernDescription: TextView get() = findViewById(R.id.itemAirQualityLevelInfo_concernDescription)
private val View.itemAirQualityLevelInfo_precautionsDescription: TextView get() = findViewById(R.id.itemAirQualityLevelInfo_precautionsDescription)
private val View.itemAirQualityLevelInfo_expansionGroup: View get() = findViewById(R.id.itemAirQualityLevelInfo_expansionGroup)

class AirQualityLevelInfoAdapter : RecyclerView.Adapter<AirQualityLevelInfoAdapter.ViewHolder>() {
    // There is one row per enum constant, in declaration order.
    private val airQualityLevels = AirQualityLevel.values()

    // Every bind compares its position with this value to decide between expand and collapse.
    private var expandedPosition = NO_INDEX

    // Clamps the position into range, so the neighbours of the first and last rows resolve to
    // those rows. For example, position -1 reads index 0.
    private fun getAirQualityInPosition(position: Int): AirQualityLevel {
        return airQualityLevels[position.coerceIn(airQualityLevels.indices)]
    }

    // Gives the row index of a level in the same array the rows are built from.
    fun getPositionForLevel(airQualityLevel: AirQualityLevel) =
        airQualityLevels.indexOf(airQualityLevel)

    // Passing null clears the expansion. Selecting the level that is already expanded, as when an
    // open row is tapped again, returns early without any notify.
    private fun refreshSelectedLevels(airQualityLevel: AirQualityLevel?) {
        val oldExpandedPosition = expandedPosition
        expandedPosition =
            if (airQualityLevel == null) NO_INDEX else getPositionForLevel(airQualityLevel)

        if (oldExpandedPosition == expandedPosition) {
            return
        }

        // The newly selected row is rebound whenever a level is selected. The tapped row also
        // expands itself in its click listener.
        if (expandedPosition != NO_INDEX) {
            val itemCount = itemCount
            if (expandedPosition in 0 until itemCount) {
                notifyItemChanged(expandedPosition)
            }
        }

        // Rebinds the previous row so that bind finds it no longer matches expandedPosition and
        // collapses it. When nothing was expanded, NO_INDEX falls outside 0 until itemCount and
        // this step is skipped.
        if (oldExpandedPosition in 0 until itemCount) {
            notifyItemChanged(oldExpandedPosition)
        }
    }

    fun selectLevel(airQualityLevel: AirQualityLevel) {
        refreshSelectedLevels(airQualityLevel)
    }

    fun deselectAll() {
        refreshSelectedLevels(null)
    }

    override fun getItemCount() = airQualityLevels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_air_quality_level_info,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    // It is inner so it can read expandedPosition and call selectLevel on the adapter.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Recycled holders keep the section's visibility, and expand and collapse return early
            // when the section is already in the requested state. As a result, a rebind animates
            // only when the state changes.
            if (position == expandedPosition) {
                expand()
            } else {
                collapse()
            }

            val airQualityLevel = getAirQualityInPosition(position)

            // At either end of the list the clamped lookup repeats this row's own colour as its
            // missing neighbour.
            itemView.itemAirQualityLevelInfo_color.setColors(
                newPreviousColor = getAirQualityInPosition(position - 1).colorId,
                newCurrentColor = airQualityLevel.colorId,
                newNextColor = getAirQualityInPosition(position + 1).colorId
            )

            itemView.itemAirQualityLevelInfo_levelName.text = getString(airQualityLevel.nameStringId)
            itemView.itemAirQualityLevelInfo_range.text = airQualityLevel.rangeString
            itemView.itemAirQualityLevelInfo_concernDescription.text =
                getString(airQualityLevel.concernDescriptionStringId)
            itemView.itemAirQualityLevelInfo_precautionsDescription.text =
                getString(airQualityLevel.precautionsDescriptionStringId)

            itemView.setOnClickListener {
                // Expands at once instead of waiting for the rebind.
                expand()
                // Selecting also rebinds this row. Since the group was already shown when the
                // animation started, bind's expand finds it visible and does nothing more.
                selectLevel(airQualityLevel)
            }
        }

        private fun expand() {
            val expansionGroup = itemView.itemAirQualityLevelInfo_expansionGroup

            // Returns early once the group has been shown, so a repeated call does not restart the
            // animation.
            if (expansionGroup.isVisible) {
                return
            }

            // Measures with the row's exact width and an unbounded height, so measuredHeight holds
            // the full target height even while the group is hidden.
            measureExpandGroupHeight()

            val heightAnimator =
                ValueAnimator.ofInt(0, expansionGroup.measuredHeight).apply {
                    duration = TRANSLATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()

                    // Writes the animated height into layoutParams on each frame and requests
                    // layout so the row grows with it.
                    addUpdateListener { animator ->
                        expansionGroup.layoutParams.height = animator.animatedValue as Int
                        expansionGroup.requestLayout()
                    }
                }

            val alphaAnimator =
                ObjectAnimator().apply {
                    target = expansionGroup
                    propertyName = View.ALPHA.name
                    setFloatValues(0f, 1f)
                    duration = ALPHA_DURATION_MILLISECONDS
                }

            // Both animators start together.
            AnimatorSet().apply {
                play(heightAnimator).with(alphaAnimator)
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            resetTranslationY()
                            // Restores WRAP_CONTENT so later changes to the content or width
                            // resize the group, rather than leaving it at the last fixed pixel
                            // height.
                            expansionGroup.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            resetTranslationY()
                        }

                        // Shows the group as soon as the set starts, so it is visible while its
                        // height grows from 0.
                        override fun onAnimationStart(animation: Animator?) {
                            expansionGroup.show()
                        }

                        override fun onAnimationRepeat(animation: Animator?) {}
                    }
                )
                start()
            }
        }

        private fun collapse() {
            val expansionGroup = itemView.itemAirQualityLevelInfo_expansionGroup

            if (!expansionGroup.isVisible) {
                return
            }

            val heightAnimator =
                ValueAnimator.ofInt(expansionGroup.height, 0).apply {
                    duration = TRANSLATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener { animator ->
                        expansionGroup.layoutParams.height = animator.animatedValue as Int
                        expansionGroup.requestLayout()
                    }
                }

            val alphaAnimator =
                ObjectAnimator().apply {
                    target = expansionGroup
                    propertyName = View.ALPHA.name
                    setFloatValues(1f, 0f)
                    duration = ALPHA_DURATION_MILLISECONDS
                }

            AnimatorSet().apply {
                play(heightAnimator).with(alphaAnimator)
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Hides the group only after the fade ends, then resets the height so
                            // the next expand starts from wrap-content.
                            expansionGroup.hide()
                            resetTranslationY()
                            expansionGroup.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            resetTranslationY()
                        }

                        override fun onAnimationStart(animation: Animator?) {}

                        override fun onAnimationRepeat(animation: Animator?) {}
                    }
                )
                start()
            }
        }

        private fun measureExpandGroupHeight() {
            itemView.itemAirQualityLevelInfo_expansionGroup.apply {
                val measureWidth = View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY)
                val measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                measure(measureWidth, measureHeight)
            }
        }

        /**
         * Sets both y and translationY to 0, which clears any vertical offset on the section.
         */
        fun resetTranslationY() {
            itemView.itemAirQualityLevelInfo_expansionGroup.apply {
                y = 0f
                translationY = 0f
            }
        }
    }
}
