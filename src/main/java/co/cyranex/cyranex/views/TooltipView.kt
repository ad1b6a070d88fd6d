/*
 * Inflates a tooltip layout into a FrameLayout and styles its arrow and label. XML attributes are
 * applied once at construction, and the backgroundTint and text setters restyle the view
 * afterwards.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewTooltipBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater

class TooltipView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this frame before the init block runs, so initAttributes can
     * already reach the child views.
     */
    private val viewBinding = ViewTooltipBinding.inflate(context.inflater, this, true)

    /**
     * XML values bypass these setters, so after inflation this field stays 0 and text stays empty
     * whatever the attributes say.
     */
    var backgroundTint: Int = 0
        set(value) {
            field = value
            applyBackgroundTint(value)
        }

    var text: String = ""
        set(value) {
            field = value
            applyText(value)
        }

    init {
        initAttributes(attrs)
    }

    constructor(context: Context) : this(context, null)

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray: TypedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0)

        // A missing attribute yields NO_RESOURCE, which becomes null, so the layout's own tint is
        // left untouched.
        applyBackgroundTint(typedArray.getResourceId(0, NO_RESOURCE)
            .takeIf { it != NO_RESOURCE })
        val labelResourceId = typedArray.getResourceId(1, NO_RESOURCE)
        // A string resource is preferred, and a literal string is the fallback.
        applyText(
            if (labelResourceId != NO_RESOURCE) typedArray.resources.getString(labelResourceId)
            else typedArray.getString(1)
        )

        typedArray.recycle()
    }

    private fun applyBackgroundTint(backgroundTint: Int?) {
        if (backgroundTint == null) return
        // One ColorStateList, built from the value resolved through getColor, tints both arrow and
        // label.
        ColorStateList.valueOf(getColor(backgroundTint)).apply {
            viewBinding.tooltipArrow.backgroundTintList = this
            viewBinding.tooltipLabel.backgroundTintList = this
        }
    }

    private fun applyText(text: String?) {
        viewBinding.tooltipLabel.text = text
    }
}

private const val NO_RESOURCE = 0
