/*
 * Builds a scrollable line chart from XML attributes: the attributes become layout and appearance
 * parameter objects, and then the child views are created. The view tree is this layout holding an
 * optional center mark and a scroll view, then an inner ConstraintLayout, then the
 * HYPUILineChartPathView that draws the chart. The alignment picks both the scroll view type and
 * the axis along which the chart and mark are centered. Data, parameters and entry titles are
 * handed to the path view, and the chainable setters return this so calls can be strung together
 * before show().
 */
package co.cyranex.hypui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class HYPUILineChartView : ConstraintLayout {

    /**
     * Supplies a label for each data entry; the path view reaches it through the lambda set in
     * createLineChartView.
     */
    interface IHYPUILineChartViewDataProvider {
        fun titleForDataEntry(chartView: HYPUILineChartView, dataEntry: HYPUIChartDataEntry): String?
    }

    lateinit var layoutParameters: HYPUILineChartLayoutParameters

    lateinit var appearanceParameters: HYPUILineChartAppearanceParameters

    /**
     * Held weakly so this view does not keep the provider alive; once it is cleared or collected,
     * every title falls back to an empty string.
     */
    private var dataProvider: WeakReference<IHYPUILineChartViewDataProvider?> = WeakReference(null)

    /**
     * Read only by configureCenterMarkViewIfNeeded during setupLayout, so the XML attribute
     * decides whether the mark view is created.
     */
    private var showCenterMark: Boolean = false

    /**
     * Read by the scroll view's touch listener on every event, so changing it takes effect on the
     * next touch.
     */
    private var disableScroll: Boolean = false

    private lateinit var rootConstraintLayout: ConstraintLayout

    private lateinit var scrollView: FrameLayout

    private lateinit var lineChartPathView: HYPUILineChartPathView

    private lateinit var centerMarkView: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs)
    }

    /**
     * Turns XML attributes into the two parameter objects and then builds the child views, so
     * setupLayout sees the final alignment and center-mark flag.
     */
    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.theme
                .obtainStyledAttributes(attrs, R.styleable.HYPUILineChartView, 0, 0)
        showCenterMark = typedArray.getBoolean(R.styleable.HYPUILineChartView_showCenterMark, false)
        layoutParameters = HYPUILineChartLayoutParameters().apply {
            topPaddingInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_chartTopPadding, 8f.dpToPx)
            bottomPaddingInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_chartBottomPadding, 8f.dpToPx)
            interItemSpacingInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_chartInterItemSpacing, 8f.dpToPx)
            // If fromInt finds no match for the stored integer it returns null, and the elvis
            // falls back to HORIZONTAL.
            alignment = HYPUILineChartAlignment.fromInt(typedArray.getInteger(R.styleable.HYPUILineChartView_chartAlignment, HYPUILineChartAlignment.HORIZONTAL.value))
                    ?: HYPUILineChartAlignment.HORIZONTAL
            labelMarginInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_chartLabelMargin, 16f.dpToPx)
        }
        appearanceParameters = HYPUILineChartAppearanceParameters().apply {
            labelTextSizeInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_labelTextSize, 14f.dpToPx)
            labelTextColor = typedArray.getColor(R.styleable.HYPUILineChartView_labelTextColor, Color.BLACK)
            // An unrecognised alignment value likewise falls back to POINT_AUTO.
            labelTextAlignment = HYPUILabelTextAlignment.fromInt(typedArray.getInteger(R.styleable.HYPUILineChartView_labelTextAlignment, HYPUILabelTextAlignment.POINT_AUTO.value))
                    ?: HYPUILabelTextAlignment.POINT_AUTO
            pathStrokeWidthInPx = typedArray.getDimension(R.styleable.HYPUILineChartView_chartStrokeWidth, 4f.dpToPx)
            pathStrokeColor = typedArray.getColor(R.styleable.HYPUILineChartView_chartStrokeColor, Color.CYAN)
            drawPathFill = typedArray.getBoolean(R.styleable.HYPUILineChartView_drawChartFill, true)
            drawPathBackground = typedArray.getBoolean(R.styleable.HYPUILineChartView_drawChartBackground, false)
        }
        setupLayout()
    }

    /**
     * Delegates straight to the path view, which must already exist from setupLayout.
     */
    fun setDataSet(dataSet: HYPUIChartDataSet): HYPUILineChartView {
        lineChartPathView.setDataSet(dataSet)
        return this
    }

    fun getDataSetCount(): Int = lineChartPathView.getDataSetCount()

    fun setDataProvider(dataProvider: IHYPUILineChartViewDataProvider?): HYPUILineChartView {
        this.dataProvider = WeakReference(dataProvider)
        return this
    }

    fun showCenterMark(showCenterMark: Boolean): HYPUILineChartView {
        this.showCenterMark = showCenterMark
        return this
    }

    fun disableScroll(disableScroll: Boolean): HYPUILineChartView {
        this.disableScroll = disableScroll
        return this
    }

    fun updateLayoutParameters(newLayoutParamValue: (HYPUILineChartLayoutParameters) -> HYPUILineChartLayoutParameters): HYPUILineChartView {
        layoutParameters = newLayoutParamValue(layoutParameters)
        return this
    }

    fun updateAppearanceParameters(appearanceParameters: (HYPUILineChartAppearanceParameters) -> HYPUILineChartAppearanceParameters): HYPUILineChartView {
        this.appearanceParameters = appearanceParameters(this.appearanceParameters)
        return this
    }

    /**
     * Replaces only this view's reference; the path view keeps the instance it was given in
     * createLineChartView.
     */
    fun appearanceParameters(appearanceParameters: HYPUILineChartAppearanceParameters): HYPUILineChartView {
        this.appearanceParameters = appearanceParameters
        return this
    }

    fun show() {
        lineChartPathView.show()
    }

    /**
     * Order matters: the scroll view must exist before its inner container is added to it, and the
     * container before the chart view. The center mark is added first, so the scroll view added
     * after it draws on top of it.
     */
    private fun setupLayout() {
        configureCenterMarkViewIfNeeded()
        configureScrollView()
        configureLineChartViewContainer()
        configureLineChartView()
    }

    private fun configureCenterMarkViewIfNeeded() {
        if (showCenterMark) {
            centerMarkView = createCenterMarkView()
            addView(centerMarkView)
            layoutCenterMarkView()
        }
    }

    private fun createCenterMarkView() =
            View(context).apply {
                id = View.generateViewId()
                setBackgroundColor(ContextCompat.getColor(context, R.color.default_center_mark_background_color))
            }

    /**
     * For HORIZONTAL the mark is a 100dp-wide strip centered horizontally and pinned to the top
     * and bottom, so its height 0 (match constraint) fills the parent. For any other alignment it
     * is a 100dp-tall band centered vertically and stretched from left to right.
     */
    private fun layoutCenterMarkView() {
        val centerMarkViewConstraintSet = ConstraintSet()
        when (layoutParameters.alignment) {
            HYPUILineChartAlignment.HORIZONTAL -> {
                centerMarkViewConstraintSet.constrainWidth(centerMarkView.id, 100f.dpToPx.roundToInt())
                centerMarkViewConstraintSet.constrainHeight(centerMarkView.id, 0)
                centerMarkViewConstraintSet.centerHorizontally(centerMarkView.id, ConstraintSet.PARENT_ID)
                centerMarkViewConstraintSet.connect(centerMarkView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                centerMarkViewConstraintSet.connect(centerMarkView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> {
                centerMarkViewConstraintSet.constrainWidth(centerMarkView.id, 0)
                centerMarkViewConstraintSet.constrainHeight(centerMarkView.id, 100f.dpToPx.roundToInt())
                centerMarkViewConstraintSet.centerVertically(centerMarkView.id, ConstraintSet.PARENT_ID)
                centerMarkViewConstraintSet.connect(centerMarkView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                centerMarkViewConstraintSet.connect(centerMarkView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
        }
        centerMarkViewConstraintSet.applyTo(this)
    }

    private fun configureScrollView() {
        scrollView = createScrollView()
        addView(scrollView)
        layoutScrollView()
        setScrollViewScrollingAbility()
    }

    /**
     * HorizontalScrollView and NestedScrollView both extend FrameLayout, so one field type covers
     * both. Non-horizontal alignments scroll vertically.
     */
    private fun createScrollView(): FrameLayout =
            when (layoutParameters.alignment) {
                HYPUILineChartAlignment.HORIZONTAL -> {
                    HorizontalScrollView(context).apply {
                        id = View.generateViewId()
                    }
                }
                else -> {
                    NestedScrollView(context).apply {
                        id = View.generateViewId()
                    }
                }
            }

    /**
     * MATCH_CONSTRAINT on both axes, with all four edges tied to the parent, makes the scroll view
     * fill this layout.
     */
    private fun layoutScrollView() {
        with(ConstraintSet()) {
            constrainHeight(scrollView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainWidth(scrollView.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(scrollView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(scrollView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(scrollView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(scrollView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(this@HYPUILineChartView)
        }
    }

    private fun setScrollViewScrollingAbility() {
        scrollView.setOnTouchListener(object : View.OnTouchListener {
            // Consuming the touch events keeps the scroll view from scrolling
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true marks the event as handled, so the scroll view does not scroll.
                // Returning false lets it handle the gesture normally.
                return disableScroll
            }
        })
    }

    private fun configureLineChartViewContainer() {
        rootConstraintLayout = createRootConstraintLayout()
        scrollView.addView(rootConstraintLayout)
    }

    /**
     * WRAP_CONTENT width lets the container grow with the chart so a horizontal scroll view has
     * content to scroll, while MATCH_PARENT height makes it as tall as the scroll view.
     */
    private fun createRootConstraintLayout() =
            ConstraintLayout(context).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
            }

    private fun configureLineChartView() {
        lineChartPathView = createLineChartView()
        rootConstraintLayout.addView(lineChartPathView)
        layoutLineChartView()
    }

    /**
     * Passes along the current parameter objects and adapts the interface provider into a lambda
     * that resolves the weak reference on each call.
     */
    private fun createLineChartView() =
            HYPUILineChartPathView(context).apply {
                id = View.generateViewId()
                layoutParameters = this@HYPUILineChartView.layoutParameters
                appearanceParameters = this@HYPUILineChartView.appearanceParameters
                setDataProvider { _, dataEntry ->
                    this@HYPUILineChartView.dataProvider.get()?.titleForDataEntry(this@HYPUILineChartView, dataEntry) ?: ""
                }
            }

    /**
     * The chart wraps its content. Tying both opposite edges to the container along the alignment
     * axis centers it there when it is smaller than the container. Example: a 300px chart in a
     * 500px container sits 100px from each side.
     */
    private fun layoutLineChartView() {
        with(ConstraintSet()) {
            constrainHeight(lineChartPathView.id, ConstraintSet.WRAP_CONTENT)
            constrainWidth(lineChartPathView.id, ConstraintSet.WRAP_CONTENT)
            when (layoutParameters.alignment) {
                HYPUILineChartAlignment.HORIZONTAL -> {
                    connect(lineChartPathView.id, ConstraintSet.RIGHT, rootConstraintLayout.id, ConstraintSet.RIGHT)
                    connect(lineChartPathView.id, ConstraintSet.LEFT, rootConstraintLayout.id, ConstraintSet.LEFT)
                }
                else -> {
                    connect(lineChartPathView.id, ConstraintSet.BOTTOM, rootConstraintLayout.id, ConstraintSet.BOTTOM)
                    connect(lineChartPathView.id, ConstraintSet.TOP, rootConstraintLayout.id, ConstraintSet.TOP)
                }
            }
            applyTo(rootConstraintLayout)
        }
    }

}
