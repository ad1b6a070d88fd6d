package co.cyranex.cyranex.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.LocaleUtils
import kotlin.math.min

/**
 * A custom view that renders a circle that fills with color, starting from its left side, as its [progress] value changes.
 * The [gaugeBackgroundColor] will render the background for the remaining progress left to process.
 * Its [progress] value might be animated as it changes.
 * The view can use a solid color or a drawable to fill its progress arc.
 */
class GaugeView : View {
    private var progress: Int = 0
    private var progressBitmap: Bitmap? = null // Reference to avoid loading it each time
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressBitmapRect = getProgressBitmapRect()

    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 starts the arc at the lower left. RTL
     * mirrors it to 180 - 135 = 45, the lower right.
     */
    private val bidirectionalStartAngle by lazy { if (LocaleUtils.isCurrentLocaleRtl()) FLAT_ANGLE - START_ANGLE else START_ANGLE }
    internal val bidirectionMultiplier by lazy { if (LocaleUtils.isCurrentLocaleRtl()) -1 else 1 }
    /**
     * Negative in RTL so the 270 degree arc sweeps counterclockwise from the mirrored start.
     */
    private val bidirectionalMaxSweepAngle by lazy { MAX_SWEEP_ANGLE * bidirectionMultiplier }
    
    var minValue = 0; private set
    var maxValue = 1; private set

    constructor(context: Context) : super(context) {
        // drawArc and drawBitmap need to share one layer so that SRC_IN and DST_ATOP blend against
        // pixels this view has already drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null) // Software layer so the xfermodes blend within this view
        setWillNotDraw(false)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // Software layer so the xfermodes blend within this view
        setWillNotDraw(false)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // Software layer so the xfermodes blend within this view
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-read here because measuredWidth and measuredHeight are 0 before the first measure,
        // which leaves the initial rect empty.
        progressBitmapRect = getProgressBitmapRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The arc fits a square with the smaller side. At 100px the stroke is 20 and the inset is
        // 10, so the oval spans 10..90.
        val minimumDimension = min(width, height).toFloat()
        val strokeWidth = minimumDimension / 5
        val stroke = strokeWidth / 2
        val progressSweepAngle = getProgressSweepAngle()

        preparePaintForArc(paint, strokeWidth, progressColor)
        val left = stroke
        val top = stroke
        val right = minimumDimension - stroke
        val bottom = minimumDimension - stroke
        canvas.drawArc(left, top, right, bottom, bidirectionalStartAngle, progressSweepAngle, false, paint)
        // SRC_IN keeps the bitmap only where the progress arc was just drawn, so the drawable
        // takes the arc's shape.
        progressBitmap?.also { progressBitmap ->
            paint.xfermode = PORTER_DUFF_XFERMODE_SRC_IN
            canvas.drawBitmap(progressBitmap, null, progressBitmapRect, paint)
        }

        preparePaintForArc(paint, strokeWidth, gaugeBackgroundColor)
        // DST_ATOP keeps the progress pixels and fills only the empty part of the full arc, so the
        // progress must be drawn first.
        paint.xfermode = PORTER_DUFF_XFERMODE_DST_ATOP
        canvas.drawArc(left, top, right, bottom, bidirectionalStartAngle, bidirectionalMaxSweepAngle, false, paint)
        // The paint is shared, so the mode is cleared before the text is drawn.
        paint.xfermode = null

        // Text size is a quarter of the view height, for example 50px on a 200px view.
        preparePaintForLabels(paint, height / FONT_TO_HEIGHT_RATIO)
        // With NO_VALUE the placeholder string is shown and the arc is drawn empty.
        val progressText = if (isProgressNoValue) context.getString(R.string.all_textplaceholder) else progress.toString()
        val textWidth = paint.measureText(progressText)
        // The X value will support RTL as well, as we are relying on measuring the desired text progress.
        canvas.drawText(
            progressText,
            width / 2 - (textWidth / 2),
            height / 2 + (paint.textSize / 2),
            paint
        )
    }

    /**
     * If the gauge should be animated (true by default), we'll animate the previous progress value to the new progress value.
     * The animation will last for a constant time (1 second).
     */
    fun setProgress(newProgress: Int, isAnimated: Boolean = true) {
        // Only the animated path clamps to [minValue, maxValue]. NO_VALUE and non-animated values
        // are stored as given.
        if (newProgress != NO_VALUE && isAnimated) {
            // Coming from NO_VALUE, the animation starts at minValue, not at Int.MIN_VALUE.
            val oldProgress = if (isProgressNoValue) minValue else progress
            progress = newProgress.coerceIn(minValue, maxValue)
            animateProgress(oldProgress, progress)
        } else {
            // Drops any leftover animated value so the next draw reads progress.
            progressAnimator?.cancel()
            temporaryProgress = null
            progress = newProgress
            invalidate()
        }
    }

    private val isProgressNoValue: Boolean get() = progress == NO_VALUE

    private var temporaryProgress : Int? = null

    private var progressAnimator: ValueAnimator? = null

    private fun getProgressSweepAngle() : Float {
        // While animating, the intermediate value takes precedence over the stored target.
        val currentValue = temporaryProgress ?: progress
        val valueToUse = if (isProgressNoValue) minValue else currentValue
        // For example, min 0, max 100 and value 50 give 50 * (270 / 100) = 135 degrees. setMinMax
        // keeps the divisor positive.
        return (valueToUse - minValue) * (bidirectionalMaxSweepAngle / (maxValue - minValue))

    }

    var gaugeBackgroundColor = ResourcesCompat.getColor(resources, DEFAULT_BACKGROUND_COLOR, null)
    var progressTextColor = ResourcesCompat.getColor(resources, DEFAULT_PROGRESS_TEXT_COLOR, null)

    var progressColor = ResourcesCompat.getColor(resources, DEFAULT_PROGRESS_COLOR, null)
        set(value) {
            field = value
            progressDrawableRes = null
            // Any color change replays the fill animation from minValue.
            animateProgress(minValue, progress)
        }

    var progressDrawableRes : Int? = null
        set(value) {
            field = value
            if (value == null) {
                progressBitmap = null
            } else {
                // This runs before the decode because the progressColor setter clears
                // progressBitmap through progressDrawableRes.
                progressColor = Color.BLACK // Bitmap alpha color drawn will be applied relative to the drawable.
                progressBitmap = BitmapFactory.decodeResource(resources, value)
                animateProgress(minValue, progress)
            }
        }

    /**
     * Sets the min and max values of the gauge.
     * The animation that occurs every time gauge value progresses, is animated in the range of [minValue] to [maxValue].
     * @throws IllegalArgumentException in case [newMaxValue] is not bigger than [newMinValue].
     */
    fun setMinMax(newMinValue: Int, newMaxValue: Int) {
        // Equal bounds are also rejected, since the sweep angle divides by maxValue - minValue.
        if (newMaxValue <= newMinValue) {
            throw IllegalArgumentException("Min value must be smaller than max value.")
        }
        minValue = newMinValue
        maxValue = newMaxValue
        // progress is kept as is and is not coerced into the new range.
        animateProgress(newMinValue, progress)
    }

    private fun getProgressBitmapRect() = Rect(0, 0, measuredWidth, measuredHeight)

    private fun preparePaintForArc(paint: Paint, newStrokeWidth: Float, colorInt: Int) {
        paint.style = Paint.Style.STROKE
        paint.color = colorInt
        paint.strokeWidth = newStrokeWidth
        // Each prepare function sets every field the other one touches, so neither depends on the
        // previous draw step.
        paint.textSize = 0f
        paint.strokeCap = Paint.Cap.ROUND
        paint.typeface = null
    }

    private fun preparePaintForLabels(paint: Paint, newTextSize: Float) {
        paint.style = Paint.Style.FILL
        paint.color = progressTextColor
        paint.strokeWidth = 0f
        paint.textSize = newTextSize
        paint.strokeCap = Paint.Cap.BUTT
        paint.typeface = ResourcesCompat.getFont(context!!, R.font.font_heavy)
    }

    private fun animateProgress(oldProgress: Int, newProgress: Int) {
        // Equal values start no animation and do not invalidate.
        if (oldProgress == newProgress) return
        progressAnimator?.cancel()
        // An animator heading to Int.MIN_VALUE would sweep through nonsense values, so NO_VALUE is
        // applied directly.
        if (newProgress == NO_VALUE) {
            setProgress(newProgress, false)
            return
        }
        ValueAnimator.ofInt(oldProgress, newProgress).also { animator ->
            progressAnimator = animator
            animator.duration = ANIMATION_DURATION
            animator.addUpdateListener {
                temporaryProgress = it.animatedValue as Int
                invalidate()
            }
            animator.addListener(object: Animator.AnimatorListener {
                // Only the end clears the animated value. A cancelled animation leaves its last
                // value in place.
                override fun onAnimationEnd(animation: Animator) { temporaryProgress = null }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            animator.start()
        }
    }

    companion object {
        /**
         * Int.MIN_VALUE is the sentinel for "no value". setProgress checks for it before any
         * clamping.
         */
        const val NO_VALUE = Int.MIN_VALUE
    }
}

@ColorRes private val DEFAULT_BACKGROUND_COLOR = R.color.colorBackgroundSecondary
@ColorRes private val DEFAULT_PROGRESS_COLOR = R.color.colorBackgroundPrimary
@ColorRes private val DEFAULT_PROGRESS_TEXT_COLOR = R.color.colorTextPrimary
private val PORTER_DUFF_XFERMODE_SRC_IN = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
private val PORTER_DUFF_XFERMODE_DST_ATOP = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
private const val FONT_TO_HEIGHT_RATIO = 4f
private const val MAX_SWEEP_ANGLE = 270f
private const val START_ANGLE = 135f
private const val FLAT_ANGLE = 180f
private const val ANIMATION_DURATION = 1000L
