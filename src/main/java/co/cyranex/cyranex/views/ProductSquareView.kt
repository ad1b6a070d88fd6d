/*
 * A product tile that shows a name, a price, a struck-through original price and an optional
 * coloured highlight badge. Callers fill each field through its own setter. Setting isCheck
 * toggles the checkmark, the card border and the view's selected state together. The init block
 * applies the unchecked look and the strike-through once, before any setter is called.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewProductSquareBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

/**
 * One dp converted to pixels once at file load, then shared by every tile as the checked border
 * width.
 */
private val STROKE_WIDTH_PX = 1.dpToPx()
private const val TAG = "ProductSquareView"

@Suppress("unused")
class ProductSquareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Attached to this view as root; it must be created before init runs, because the setters
     * called from init read it.
     */
    private val viewBinding = ViewProductSquareBinding.inflate(inflater, this, true)

    var isCheck: Boolean = false
        set(value) {
            field = value
            viewBinding.productSquareViewCheckmark.showOrInvisibleByCondition(value)
            // A stroke width of 0 removes the border, so only checked tiles show an outline.
            viewBinding.productSquareViewCard.strokeWidth = if (value) STROKE_WIDTH_PX else 0
            // Mirrors the flag into the view's selected state so that selector-based backgrounds
            // or colours follow the check.
            isSelected = value
        }

    init {
        // Assigning through the setter applies the unchecked visuals, which the field's default
        // value alone would not.
        isCheck = false
        applyOriginalPriceStrikeThrough()
    }

    fun setName(productName: String) {
        viewBinding.productSquareViewName.text = productName
    }

    fun setPrice(price: String) {
        viewBinding.productSquareViewPrice.text = price
    }

    fun setOriginalPrice(originalPrice: String) {
        viewBinding.productSquareViewOriginalPrice.text = originalPrice
        // Blank input such as "" or "  " counts as no original price.
        viewBinding.productSquareViewOriginalPrice.showOrHideByCondition(originalPrice.isNotBlank())
    }

    fun setHighlight(highlight: String?) {
        viewBinding.productSquareViewHighlight.text = highlight
        // Null or blank highlight text is treated as no highlight.
        viewBinding.productSquareViewHighlight.showOrInvisibleByCondition(highlight.isNullOrBlank().not())
    }

    fun setHighlightColor(colorHex: String?) {
        // Null or blank input is skipped, so the previously applied tint stays.
        if (colorHex.isNullOrBlank().not()) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything it cannot read.
                viewBinding.productSquareViewHighlight.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorHex))
            } catch (e: Exception) {
                // On a parse failure the badge keeps its current tint and only a warning is
                // logged.
                LoggerFactory.get.warning(TAG, "could not parse color for product highlight $colorHex - $e")
            }
        }
    }

    private fun applyOriginalPriceStrikeThrough() {
        // OR-ing the flag keeps any paint flags already set on the text view.
        viewBinding.productSquareViewOriginalPrice.paintFlags = viewBinding.productSquareViewOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
