/*
 * Draws a horizontal legend bar from a list of colors, either as equal side-by-side segments or as
 * one horizontal gradient, and then outlines it with a rounded stroke. Colors come from setStates,
 * which turns each ActivityState into its share color, or from PREVIEW_GRADIENT in the layout
 * editor. Setting mode, strokeColor or the states triggers a redraw, and onDraw paints any fill
 * before the stroke so the outline stays on top.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColorForShare
import co.cyranex.cyranex.utils.CornersRadii
import co.cyranex.cyranex.utils.extensions.toDistinctIntArray
import co.cyranex.hypui.dpToPx

private val CORNER_RADIUS_PX = 8.dpToPx
private val STROKE_WIDTH_PX = 0.5f.dpToPx
/**
 * Colors used only by setPreview while isInEditMode is true, so a layout preview shows a filled
 * bar without real states.
 */
private val PREVIEW_GRADIENT = listOf(
    Color.parseColor("#b80c09"),
    Color.parseColor("#ec4e30"),
    Color.parseColor("#d69a16"),
    Color.parseColor("#e2b816"),
    Color.parseColor("#f5bd00"),
    Color.parseColor("#F1F1F1"),
    Color.parseColor("#F1F1F1"),
    Color.parseColor("#F1F1F1")
).toDistinctIntArray { color -> color }

class ActivityStatesLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val defaultStrokeColor = ContextCompat.getColor(
        context,
        R.color.colorShareActivityLegendStroke
    )

    /**
     * Chooses between segment and gradient drawing in onDraw; XML can set it through the mode
     * attribute, and any assignment redraws the view.
     */
    var mode: LegendMode = LegendMode.DEFAULT
        set(value) {
            field = value
            invalidate()
        }
    /**
     * A value of 0 makes drawStroke skip the outline entirely.
     */
    var strokeColor: Int = defaultStrokeColor
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Starts empty, so until setStates runs (or the edit-mode preview applies) neither drawing
     * mode paints a fill and only the stroke appears.
     */
    private var stateColors = IntArray(0)
    private val path by lazy { Path() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val strokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH_PX
        }
    }

    init {
        initAttributes(attrs)
        setPreview()
    }

    fun setStates(newStates: List<ActivityState>) {
        // The size of the resulting array decides how many segments drawStatesSteps makes and how
        // many stops the gradient gets.
        stateColors = newStates.toDistinctIntArray {
            it.getStateColorForShare(resources)
        }
        invalidate()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without attributes, mode keeps its DEFAULT value.
        attrs ?: return

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ActivityStatesLegendView,
            0,
            0
        )

        // A missing attribute reads as 0, and an integer that matches no LegendMode falls back to
        // DEFAULT, e.g. 1 gives Gradient while 5 gives Step.
        typedArray.getInteger(R.styleable.ActivityStatesLegendView_mode, 0)
            .let(LegendMode.Companion::getByIntValueOrDefault)
            .run { mode = this }

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        when (mode) {
            LegendMode.Step -> drawStatesSteps(canvas)
            LegendMode.Gradient -> drawStatesGradient(canvas)
        }

        drawStroke(canvas)
    }

    private fun drawStatesSteps(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Each color gets an equal share, e.g. width 300 with 3 colors gives 100 px each; with no
        // colors the loop below does not run.
        val stateWidth = width / stateColors.size

        var left = 0f
        // Segments are laid end to end, giving [0,100], [100,200], [200,300] in the example above;
        // the last one ends exactly at width so float rounding in left + stateWidth leaves no gap
        // at the right edge.
        stateColors.forEachIndexed { index, color ->
            val right =
                if (index == stateColors.lastIndex) width else left + stateWidth
            // Only the outer ends are rounded; a single color is both first and last, so it gets
            // all four corners.
            val corners = resolveRadiiForActivityRange(index)
            path.reset()
            path.addRoundRect(left, 0f, right, height, corners, Path.Direction.CW)
            paint.color = color
            canvas.drawPath(path, paint)

            left = right
        }
    }

    private fun drawStatesGradient(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // A gradient needs at least two colors; fewer are drawn as plain steps.
        if (stateColors.size < 2) {
            // The shader is cleared so the fallback segments use paint.color rather than a
            // gradient left from an earlier draw.
            paint.shader = null
            drawStatesSteps(canvas)
            return
        }

        // The gradient runs horizontally across the full width, and with null positions the stops
        // are spread evenly, e.g. three colors sit at the left edge, the middle and the right
        // edge; a new shader is built on every draw.
        paint.shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            stateColors,
            null,
            Shader.TileMode.CLAMP
        )

        // The gradient fill rounds all four corners with the same radius as the stroke.
        canvas.drawRoundRect(
            0f,
            0f,
            width,
            height,
            CORNER_RADIUS_PX,
            CORNER_RADIUS_PX,
            paint
        )
    }

    private fun drawStroke(canvas: Canvas) {
        if (strokeColor == 0) return

        strokePaint.color = strokeColor
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // A stroke is centered on its outline, so the rectangle is inset by half the stroke width
        // on every side to keep the whole line inside the view, e.g. a 0.5 dp stroke is inset 0.25
        // dp.
        val strokeInset = STROKE_WIDTH_PX / 2

        canvas.drawRoundRect(
            strokeInset,
            strokeInset,
            width - strokeInset,
            height - strokeInset,
            CORNER_RADIUS_PX,
            CORNER_RADIUS_PX,
            strokePaint
        )
    }

    /**
     * Gives CORNER_RADIUS_PX to the left corners of index 0 and the right corners of the last
     * index, 0 elsewhere, so middle segments meet their neighbours with square edges.
     */
    private fun resolveRadiiForActivityRange(index: Int): FloatArray {
        val leftRadius = if (index == 0) CORNER_RADIUS_PX else 0f
        val rightRadius = if (index == stateColors.lastIndex) CORNER_RADIUS_PX else 0f

        return CornersRadii.create(
            topLeft = leftRadius,
            topRight = rightRadius,
            bottomRight = rightRadius,
            bottomLeft = leftRadius
        )
    }

    private fun setPreview() {
        // isInEditMode is true only in the layout editor, so at runtime stateColors stays empty
        // here.
        if (isInEditMode) {
            stateColors = PREVIEW_GRADIENT
            invalidate()
        }
    }

    /**
     * intValue is the number matched against the mode attribute read in initAttributes.
     */
    enum class LegendMode(val intValue: Int) {
        Step(0),
        Gradient(1);

        companion object {
            val DEFAULT = Step

            fun getByIntValueOrDefault(intValue: Int) = values().find {
                intValue == it.intValue
            } ?: DEFAULT
        }
    }
}
