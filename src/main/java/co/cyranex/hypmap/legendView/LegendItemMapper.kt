/*
 * Builds the legend rows for an overlay: one image row for each legend type that has a drawable
 * for the current expanded or collapsed state, then, only when expanded, one row of text labels.
 * Image rows stretch the type's drawable to fill the view and mirror it for right-to-left locales.
 * The label row is a horizontal LinearLayout whose labels share its width by weight, with the
 * first and last pinned to the edges at half weight. Font family, size and color reach the labels
 * only when supplied.
 */
package co.cyranex.hypmap.legendView

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.hypmap.extensions.getLegendLabels
import co.cyranex.hypmap.extensions.getLegendTypes

/**
 * Edge labels get half the share of inner ones, so four labels weigh 0.5, 1, 1, 0.5 (total 3) and
 * each edge takes a sixth of the row.
 */
private const val EDGE_LEGEND_WEIGHT = 0.5f
private const val NORMAL_LEGEND_WEIGHT = 1f

class LegendItemMapper : ILegendItemMapper {

    override fun map(
        context: Context,
        overlayType: OverlayType,
        timelinePoint: HYPTimelinePoint?,
        unitSystem: UnitSystem?,
        fontFamily: Int?,
        fontSizeSp: Float?,
        fontColor: Int?,
        isCurrentLocaleRtl: Boolean,
        isExpanded: Boolean
    ): List<LegendItem> {

        val items = mutableListOf<LegendItem>()

        // mapNotNull drops types whose drawable for the current state is null, so the collapsed
        // and expanded lists can differ in length.
        items.addAll(overlayType.getLegendTypes().mapNotNull { legendType ->
            (if (isExpanded) legendType.expandedDrawableResource else legendType.collapsedDrawableResource)?.let {
                LegendItem(
                    legendType = legendType,
                    title = context.getString(legendType.titleResource),
                    valueView = createImageViewFromDrawable(context, it, isCurrentLocaleRtl)
                )
            }
        })

        // The labels row exists only when expanded and always comes after every image item. It
        // borrows the first legend type, or Cyranex when the overlay has none.
        if (isExpanded) {
            val legendLabels = overlayType.getLegendLabels(context, timelinePoint, unitSystem)
            items.add(
                createLegendItemLabels(
                    legendType = overlayType.getLegendTypes().firstOrNull()
                        ?: LegendType.Cyranex,
                    legendLabels = legendLabels,
                    context = context,
                    fontFamily = fontFamily,
                    fontSizeSp = fontSizeSp,
                    fontColor = fontColor
                )
            )
        }

        return items
    }

    /**
     * The label row carries an empty title, so only its value view shows the labels.
     */
    private fun createLegendItemLabels(
        legendType: LegendType,
        legendLabels: List<String>,
        context: Context,
        fontFamily: Int?,
        fontSizeSp: Float?,
        fontColor: Int?
    ) = LegendItem(
        legendType = legendType,
        title = "",
        valueView = createViewFromLabels(context, legendLabels, fontFamily, fontSizeSp, fontColor)
    )

    private fun createViewFromLabels(
        context: Context,
        legendLabels: List<String>,
        fontFamily: Int?,
        fontSizeSp: Float?,
        fontColor: Int?
    ): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            legendLabels.forEachIndexed { index, text ->
                val textView = createLegendItem(
                    legendTitle = text,
                    context = context,
                    fontFamily = fontFamily,
                    fontSizeSp = fontSizeSp,
                    fontColor = fontColor
                )
                // A single label keeps centered gravity and weight 1; with two or more, index 0
                // hugs the start and the last index the end, while inner labels stay centered.
                if (legendLabels.size > 1) {
                    textView.gravity = when (index) {
                        0 -> Gravity.START
                        legendLabels.lastIndex -> Gravity.END
                        else -> textView.gravity
                    }

                    if (index == 0 || index == legendLabels.lastIndex) {
                        // Overrides the weight-1 params set in createLegendItem, halving the width
                        // share of the two edge labels.
                        textView.layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            EDGE_LEGEND_WEIGHT
                        )
                    }
                }

                addView(textView)
            }
        }
    }

    private fun createLegendItem(
        legendTitle: String,
        context: Context,
        fontFamily: Int?,
        fontSizeSp: Float?,
        fontColor: Int?,
    ) = TextView(context).apply {
        // Zero width plus a weight makes the LinearLayout divide the row by weight rather than by
        // text length.
        layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            NORMAL_LEGEND_WEIGHT
        )

        gravity = Gravity.CENTER
        text = legendTitle
        // The one-argument setTextSize reads the value as sp; a null argument here or below leaves
        // the TextView default.
        fontSizeSp?.let { setTextSize(it) }
        // fontFamily and fontColor are resource ids resolved through the context, not raw typeface
        // or color values.
        fontFamily?.let { typeface = ResourcesCompat.getFont(context, fontFamily) }
        fontColor?.let { setTextColor(ContextCompat.getColor(context, fontColor)) }
    }

    private fun createImageViewFromDrawable(context: Context, imageResource: Int, isCurrentLocaleRtl: Boolean) =
        ImageView(context).apply {
            setImageResource(imageResource)
            scaleType = ImageView.ScaleType.FIT_XY
            // A scaleX of -1 mirrors the image about its center pivot for right-to-left locales.
            scaleX = if (isCurrentLocaleRtl) -1f else 1f
        }
}
