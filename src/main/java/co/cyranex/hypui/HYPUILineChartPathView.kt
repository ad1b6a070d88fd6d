/*
 * Draws a line chart along a horizontal or vertical axis, with optional fill, background and
 * per-point labels, in a custom Android view. The caller hands over a data set and a label
 * provider, then calls show(). show() and each size change run update(), which rebuilds the stroke
 * path, fill path, background rect, point list, fill gradient and label strings in that order,
 * then requests a new layout. onMeasure sets the length along the axis from the entry count, and
 * onDraw paints the cached shapes only once show() has been called and shapes exist.
 */
package co.cyranex.hypui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class HYPUILineChartPathView : View {
    /**
     * Maps each entry to its label text; when unset, every label becomes an empty string and
     * drawLabels skips it.
     */
    private var dataProvider: ((view: HYPUILineChartPathView, entry: HYPUIChartDataEntry) -> String)? = null

    private lateinit var  pathPaint: Paint
    private lateinit var pathFillPaint: Paint
    private lateinit var backgroundRectPaint: Paint
    private lateinit var labelPaint: Paint
    var drawPathFill = true
    var drawPathBackground = false
    var drawLabels = true
    private var dataSet: HYPUIChartDataSet? = null

    private lateinit var path: Path
    private lateinit var fillPath: Path
    private lateinit var backgroundRect: Rect
    private lateinit var pathPoints: ArrayList<PointF>
    private lateinit var labelTitles: Array<String>
    /**
     * Stays false until show(), so update() and onDraw do nothing before the caller says the data
     * is ready.
     */
    private var shouldShow = false
    /**
     * Has no setter, so changes only take effect on the next update(), from show() or a size
     * change.
     */
    var layoutParameters = HYPUILineChartLayoutParameters()
    /**
     * The initial value is stored without running this setter, so the paints keep the defaults
     * from the init block until a value is assigned; assigning also overwrites drawPathFill and
     * drawPathBackground on the view.
     */
    var appearanceParameters = HYPUILineChartAppearanceParameters()
        set(value) {
            field = value
            with(value) {
                labelPaint.color = labelTextColor
                labelPaint.textSize = labelTextSizeInPx
                pathPaint.strokeWidth = pathStrokeWidthInPx
                pathPaint.color = pathStrokeColor
                this@HYPUILineChartPathView.drawPathFill = value.drawPathFill
                this@HYPUILineChartPathView.drawPathBackground = value.drawPathBackground
            }
        }

    private val isVertical: Boolean
        get() {
            return layoutParameters.alignment == HYPUILineChartAlignment.VERTICAL_LEFT ||
                    layoutParameters.alignment == HYPUILineChartAlignment.VERTICAL_RIGHT
        }

    /**
     * The cross-axis extent: the view width for vertical charts and the height for horizontal
     * ones; point placement, fill and gradient are computed against it.
     */
    private val chartHeight: Int
        get() {
            return if (isVertical) width else height
        }

    private val chartWidth: Int
        get() {
            return if (isVertical) height else width
        }


    /**
     * Runs before any secondary constructor body, so the paints exist before init() or any later
     * setter touches them.
     */
    init {
        pathPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f.dpToPx
            strokeJoin = Paint.Join.ROUND
            color = Color.MAGENTA
        }

        pathFillPaint = Paint().apply {
            style = Paint.Style.FILL
        }

        backgroundRectPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.RED
        }

        labelPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.BLACK
            textSize = 14f.dpToPx
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These locals shadow the chartWidth and chartHeight properties; here they are raw
        // measure-spec sizes in screen orientation.
        var chartWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        var chartHeight = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // The length along the chart axis follows from the number of entries and their spacing
        dataSet?.let {
            val alignment = layoutParameters.alignment
            val interSpacing = layoutParameters.interItemSpacingInPx
            when (alignment) {
                HYPUILineChartAlignment.VERTICAL_LEFT, HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                    chartHeight = interSpacing * (it.entries.size - 1)
                }
                else -> {
                    chartWidth = interSpacing * (it.entries.size - 1)
                }
            }
        }
        // Replaces the size set by super.onMeasure, so the spec mode is ignored for both
        // dimensions.
        setMeasuredDimension(chartWidth.roundToInt(), chartHeight.roundToInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Shapes depend on the final size, so they are rebuilt here rather than at show() alone.
        update()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // path is only assigned in updateShapes when a data set exists; fillPath, backgroundRect,
        // pathPoints and labelTitles are assigned in the same runs, so this check also guards
        // them.
        if (shouldShow && ::path.isInitialized) {
            if (drawPathBackground)
                canvas.drawRect(backgroundRect, backgroundRectPaint)

            if (drawPathFill)
                canvas.drawPath(fillPath, pathFillPaint)

            canvas.drawPath(path, pathPaint)

            if (drawLabels)
                drawLabels(canvas)
        }
    }

    private fun drawLabels(canvas: Canvas) {
        val labelMargin = layoutParameters.labelMarginInPx
        for (i in 0 until pathPoints.size) {
            val point = pathPoints[i]
            // Indexed by the pathPoints position, so this relies on one label per point; both come
            // from the same data set's entries.
            val titleText: String = labelTitles[i]

            if (!TextUtils.isEmpty(titleText)) {
                val textBox = Rect()
                labelPaint.getTextBounds(titleText, 0, titleText.length, textBox)
                var textX = 0f
                var textY = 0f
                // drawText takes a baseline, so adding half the text height to point.y puts the
                // text roughly centred on the point in vertical charts; START and END place text
                // at the view edges, POINT_* relative to the point.
                when (appearanceParameters.labelTextAlignment) {
                    HYPUILabelTextAlignment.START -> {
                        when (layoutParameters.alignment) {
                            HYPUILineChartAlignment.HORIZONTAL -> {
                                // textBox.width() / 2 is integer division, so a 31px-wide text is
                                // shifted left by 15px.
                                textX = point.x - (textBox.width() / 2)
                                textY = canvas.height - textBox.height() - labelMargin
                            }
                            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                                textX = labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                                textX = canvas.width - textBox.width() - labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                        }
                    }
                    HYPUILabelTextAlignment.END -> {
                        when (layoutParameters.alignment) {
                            HYPUILineChartAlignment.HORIZONTAL -> {
                                textX = point.x - (textBox.width() / 2)
                                textY = labelMargin
                            }
                            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                                textX = canvas.width - textBox.width() - labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                                textX = labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                        }
                    }
                    HYPUILabelTextAlignment.POINT_START -> {
                        when (layoutParameters.alignment) {
                            HYPUILineChartAlignment.HORIZONTAL -> {
                                textX = point.x - textBox.width() / 2
                                textY = point.y - labelMargin
                            }
                            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                                textX = point.x - textBox.width() - labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                                textX = point.x + labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                        }
                    }
                    HYPUILabelTextAlignment.POINT_END -> {
                        when (layoutParameters.alignment) {
                            HYPUILineChartAlignment.HORIZONTAL -> {
                                textX = point.x - (textBox.width() / 2)
                                textY = point.y - (textBox.height() + labelMargin)
                            }
                            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                                textX = point.x + labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                                textX = point.x - textBox.width() - labelMargin
                                textY = point.y + (textBox.height() / 2)
                            }
                        }
                    }
                    HYPUILabelTextAlignment.POINT_AUTO -> {
                        when (layoutParameters.alignment) {
                            HYPUILineChartAlignment.HORIZONTAL -> {
                                textX = point.x - (textBox.width() / 2)
                                textY = point.y - (textBox.height() + labelMargin)
                                // Example: point.y 10, text height 20, margin 4 gives -14, above
                                // the top, so the baseline falls back to 10 - 4 = 6.
                                if (textY < 0)
                                    textY = point.y - labelMargin
                            }
                            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                                textX = point.x + labelMargin
                                textY = point.y + (textBox.height() / 2)

                                // Example: canvas width 100, point.x 80, margin 4, text width 30
                                // gives 84 + 30 = 114 > 100, so the text moves left of the point
                                // to 80 - 30 - 4 = 46.
                                var isOverFlow = textX + textBox.width() > canvas.width

                                if (isOverFlow) {
                                    textX = point.x - textBox.width() - labelMargin
                                }
                            }
                            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                                textX = point.x - textBox.width() - labelMargin
                                textY = point.y + (textBox.height() / 2)

                                // Mirror of the left-aligned case: the text starts left of the
                                // point and moves right of it only if it would begin before x = 0.
                                var isOverFlow = textX < 0
                                if (isOverFlow)
                                    textX = point.x + labelMargin
                            }
                        }
                    }
                }
                canvas.drawText(titleText, textX, textY, labelPaint)
            }
        }
    }

    /**
     * Only stores the set; nothing is measured or rebuilt until show() or a size change runs
     * update().
     */
    fun setDataSet(dataSet: HYPUIChartDataSet) {
        this.dataSet = dataSet
    }

    fun show() {
        shouldShow = true
        update()
    }

    /**
     * Rebuilds all cached drawing state from the current data set, layout and appearance
     * parameters; before show() it does nothing.
     */
    private fun update() {
        if (shouldShow) {
            updateShapes()
            updatePaint()
            updateLabels()

            // The axis length in onMeasure depends on the entry count, so layout is requested
            // after the data set may have changed.
            requestLayout()
        }
    }

    fun setDataProvider(dataProvider: ((view: HYPUILineChartPathView, entry: HYPUIChartDataEntry) -> String)?) {
        this.dataProvider = dataProvider
    }

    /**
     * With no data set, nothing is reassigned and earlier shapes stay. pathPoints must be built
     * first because both path and fillPath are derived from it.
     */
    private fun updateShapes() {
        dataSet?.let {
            backgroundRect = createPathBackgroundRect(it, chartHeight, layoutParameters)
            pathPoints = createPathPoints(it, chartHeight, layoutParameters)
            fillPath = createClosedPath(pathPoints, chartHeight, layoutParameters)
            path = createPath(pathPoints)
        }
    }


    /**
     * Rebuilt on each update because the gradient end points use the current size.
     */
    private fun updatePaint() {

        var startPoint = PointF(0f, 0f)
        var endPoint = PointF(0f, 0f)

        // HORIZONTAL fades top to bottom; VERTICAL_LEFT runs from the right edge (chartHeight is
        // the width here) to x = 0, and VERTICAL_RIGHT from x = 0 to the right edge.
        when (layoutParameters.alignment) {
            HYPUILineChartAlignment.HORIZONTAL -> {
                endPoint = PointF(0f, height.toFloat())
            }
            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                startPoint = PointF(chartHeight.toFloat(), 0f)
                endPoint = PointF(0f, 0f)
            }
            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                startPoint = PointF(0f, 0f)
                endPoint = PointF(chartHeight.toFloat(), 0f)
            }
        }

        // Fill fades from the stroke color to transparent
        pathFillPaint.shader =  LinearGradient(
            startPoint.x,
            startPoint.y,
            endPoint.x,
            endPoint.y,
            appearanceParameters.pathStrokeColor,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Produces one string per entry, in entry order, matching the order drawLabels uses.
     */
    private fun updateLabels() {
        dataSet?.let {
            labelTitles = it.entries.map { entry ->
                dataProvider?.invoke(this, entry) ?: ""
            }.toTypedArray()
        }
    }

    /**
     * Returns 0 when no data set has been given.
     */
    fun getDataSetCount(): Int {
        return dataSet?.dataSetCount ?: 0
    }
}
