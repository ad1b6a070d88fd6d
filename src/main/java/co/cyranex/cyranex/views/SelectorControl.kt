/*
 * A segmented selector: a horizontal row with one equally weighted TextView per option. The
 * selection is painted on top of the children in dispatchDraw, as a tinted pill plus a clipped
 * redraw of the text in the selected colour, instead of restyling any child. Assigning options
 * rebuilds the row and posts the initial selection until after layout, because positions depend on
 * the measured width. A click notifies the listener first, then slides the pill. selectedIndex and
 * selectedViewStartXPosition are the state shared by setSelected, the animator and the draw pass.
 */
package co.cyranex.cyranex.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.isLayoutRtl
import co.cyranex.hypui.getDpToPx

/**
 * Duration of the pill slide, in milliseconds.
 */
private const val ANIMATION_DURATION = 300L

@Suppress("unused")
class SelectorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called before the selection moves, with the clicked option.
     */
    var listener: ISelectorControlListener? = null

    /**
     * Set only from XML attributes; setStrokeColor tints the layer without updating it.
     */
    var backgroundStrokeColor: Int? = null
        private set

    private var backgroundSolidColor: Int? = null
    @FontRes private var optionFontFamilyResourceId: Int? = null

    private var selectedSolidColor: Int? = null
    private var selectedOptionTextColor: Int? = null
    private var optionTextColor: Int? = null

    /**
     * NO_INDEX means no pill is drawn.
     */
    private var selectedIndex = NO_INDEX
    /**
     * Horizontal pixel offset of the pill from the leftmost child; the animator changes it on
     * every frame.
     */
    private var selectedViewStartXPosition = 0

    init {
        setUpPreview()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(R.drawable.background_selector_control)
        orientation = HORIZONTAL

        // Runs after setBackgroundResource so that the background is already the layered drawable
        // that setBackgroundColors tints.
        initAttributes(attrs)
    }

    /**
     * Every assignment clears the selection and rebuilds all children.
     */
    var options: List<SelectorControlOption> = listOf()
        set(value) {
            field = value
            setupOptions()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawSelectedView(canvas)
    }

    /**
     * Indexes outside the options, including NO_INDEX, are ignored and leave the current selection
     * as it is.
     */
    fun setSelected(newSelectedIndex: Int, shouldAnimate: Boolean) {
        if (newSelectedIndex in options.indices) {
            selectedIndex = newSelectedIndex

            if (shouldAnimate) {
                animateSelection()
            } else {
                // Jumps straight to the target slot with no animation.
                selectedViewStartXPosition = getBidirectionalSelectedIndexXPosition()
                invalidate()
            }
        }
    }

    /**
     * Has no effect unless the background is a LayerDrawable and the colour is non-null.
     */
    fun setStrokeColor(color: Int?) {
        val background = background
        if (background is LayerDrawable && color != null) {
            background.findDrawableByLayerId(R.id.selectorControlBackground_strokeLayer).setTint(color)
        }
    }

    /**
     * No redraw is requested, so the new colours show on the next draw pass.
     */
    fun setSelectedColors(@ColorInt solidColor: Int?, @ColorInt textColor: Int?) {
        this.selectedSolidColor = solidColor
        this.selectedOptionTextColor = textColor
    }

    /**
     * Rebuilding restores the selection flagged in options, not the last option the user clicked.
     */
    fun setOptionTextColor(@ColorInt color: Int?) {
        this.optionTextColor = color
        setupOptions()
    }

    /**
     * When the view is built in code, attrs is null and every colour stays null, so children keep
     * TextView defaults and the pill keeps its drawable's own colour.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SelectorControl, 0, 0)
        backgroundSolidColor = typedArray.getColor(R.styleable.SelectorControl_selectorControlBackgroundColor, getColor(R.color.colorCustomUnitsSelectorBackground))
        backgroundStrokeColor = typedArray.getColor(R.styleable.SelectorControl_selectorControlBackgroundStrokeColor, getColor(R.color.transparent))
        setBackgroundColors()
        selectedSolidColor = typedArray.getColor(R.styleable.SelectorControl_selectorControlSelectedSolidColor, getColor(R.color.colorCustomUnitsSelector))
        optionTextColor = typedArray.getColor(R.styleable.SelectorControl_selectorControlOptionTextColor, getColor(R.color.colorTextPrimary))
        selectedOptionTextColor = typedArray.getColor(R.styleable.SelectorControl_selectorControlSelectedOptionTextColor, getColor(R.color.colorTextPrimary))
        optionFontFamilyResourceId = typedArray.getResourceId(R.styleable.SelectorControl_selectorControlOptionFont, R.font.font_bold)

        typedArray.recycle()
    }

    private fun setBackgroundColors() {
        val background = background
        if (background is LayerDrawable) {
            backgroundSolidColor?.let { backgroundSolidColor ->
                background.findDrawableByLayerId(R.id.selectorControlBackground_solidLayer).setTint(backgroundSolidColor)
            }
            backgroundStrokeColor?.let { backgroundStrokeColor ->
                background.findDrawableByLayerId(R.id.selectorControlBackground_strokeLayer).setTint(backgroundStrokeColor)
            }
        }
    }

    /**
     * The selection is cleared before the children are removed, so a draw in between skips the
     * pill instead of reading removed views.
     */
    private fun setupOptions() {
        selectedIndex = NO_INDEX
        removeAllViews()
        var newSelectedIndex = NO_INDEX

        options.forEachIndexed { index, option ->
            TextView(context).apply {
                // Weight 1 for each child gives equal widths, for example 3 options in 300 px make
                // three 100 px slots.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f)
                optionFontFamilyResourceId?.let {
                    typeface = ResourcesCompat.getFont(context, it)
                }

                gravity = Gravity.CENTER
                background = ColorDrawable(getColor(R.color.transparent))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, OPTION_TEXT_SIZE_DP)
                optionTextColor?.let { setTextColor(it) }
                setPadding(0, OPTION_TEXT_VERTICAL_PADDING_DP.dpToPx(), 0, OPTION_TEXT_VERTICAL_PADDING_DP.dpToPx())
                text = option.title
                setOnClickListener {
                    performItemClick(option, index)
                }

                addView(this)
            }

            // If several options are flagged, the last flagged one wins; if none are, no pill is
            // shown.
            if (option.isSelected) {
                newSelectedIndex = index
            }
        }

        // Posted so that width is measured before the slot position is computed from it.
        post {
            setSelected(newSelectedIndex, false)
            requestLayout()
        }
    }

    private fun performItemClick(option: SelectorControlOption, newSelectedIndex: Int) {
        listener?.onOptionSelected(option)
        setSelected(newSelectedIndex, true)
    }

    private fun animateSelection() {
        // Animates from the current offset, so a click during a running slide starts from the
        // pill's present position.
        val animator = ValueAnimator.ofInt(selectedViewStartXPosition, getBidirectionalSelectedIndexXPosition())
        animator.duration = ANIMATION_DURATION
        animator.addUpdateListener {
            selectedViewStartXPosition = it.animatedValue as Int
            invalidate()
        }

        animator.start()
    }

    private fun drawSelectedView(canvas: Canvas?) {
        // Nothing is drawn with no selection or no children.
        if (selectedIndex == NO_INDEX || canvas == null || childCount == 0) {
            return
        }

        val textPaint = Paint()
        selectedOptionTextColor?.let { textPaint.color = it }
        // Same dip size as the option TextViews, so the redrawn text lines up over the normal
        // text.
        textPaint.textSize = OPTION_TEXT_SIZE_DP.toFloat().getDpToPx()
        optionFontFamilyResourceId?.let { textPaint.typeface = ResourcesCompat.getFont(context, it) }

        val selectedDrawable = getDrawable(R.drawable.background_selector_control_selected_item)
        selectedSolidColor?.let { selectedDrawable?.setTint(it) }
        // In RTL a horizontal LinearLayout puts the last child on the left, so the pill always
        // starts from the leftmost child and is shifted by the offset.
        val view = if (isLayoutRtl) children.last() else children.first()
        val rect = Rect().apply {
            val marginPx = SELECTED_OPTION_VERTICAL_MARGIN_DP.dpToPx()
            left = view.left + marginPx + selectedViewStartXPosition
            top = view.top + marginPx
            right = view.right - marginPx + selectedViewStartXPosition
            bottom = view.bottom - marginPx
        }

        selectedDrawable?.bounds = rect
        selectedDrawable?.draw(canvas)

        canvas.save()
        // Clipping limits the selected-colour text to the pill, so only the part inside the pill
        // changes colour.
        canvas.clipRect(rect)

        for (view in children) {
            if (view is TextView) {
                val text = view.text.toString()
                // Centres the text horizontally within each child's own slot.
                val startXPos = view.x + view.width / 2.0f - textPaint.measureText(text) / 2.0f
                // measures how much of the text fits; the result is not used
                textPaint.breakText(text, true, view.x + view.width, null)
                canvas.drawText(text, startXPos, view.baseline.toFloat(), textPaint)
            }
        }

        canvas.restore()
    }

    /**
     * Example: width 300 with 3 options. In LTR, index 1 gives 1*300/3 = 100. In RTL, index 0
     * gives (2-0)*300/3 = 200, the rightmost slot.
     */
    private fun getBidirectionalSelectedIndexXPosition(): Int = if (isLayoutRtl) {
        (options.lastIndex - selectedIndex) * width / options.size
    } else {
        selectedIndex * width / options.size
    }

    private fun setUpPreview() {
        // Preview options are built only in the layout editor.
        if (isInEditMode.not()) return

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val previewOptions = listOf(
            SelectorControlOption("On", true),
            SelectorControlOption("Off")
        )
        options = previewOptions
    }

    /**
     * One entry of the selector; isSelected sets the initial choice only when options are
     * assigned.
     */
    class SelectorControlOption(
        val title: String,
        val isSelected: Boolean = false,
        val data: Any? = null // can be used to assign custom data to each option
    )

    interface ISelectorControlListener {
        fun onOptionSelected(option: SelectorControlOption)
    }
}
