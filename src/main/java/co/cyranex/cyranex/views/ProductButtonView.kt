/*
 * Shows a product as a button labelled with its name, with a price, a struck-through original
 * price and an optional coloured highlight badge. Callers fill each part through its own setter,
 * in any order. Click listeners go to the inner button rather than to this layout.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewProductButtonBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

private const val TAG = "ProductButtonView"

class ProductButtonView : ConstraintLayout {
  private val viewBinding = ViewProductButtonBinding.inflate(inflater, this, true)

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * Applied once at construction; the paint flag stays when the text changes later.
   */
  init {
    applyOriginalPriceStrikeThrough()
  }

  /**
   * Overridden so the outer layout gets no listener and only the inner button reacts to taps.
   */
  override fun setOnClickListener(onClickListener: OnClickListener?) {
    viewBinding.productButtonViewButton.setOnClickListener(onClickListener)
  }

  fun setName(productName: String) {
    viewBinding.productButtonViewButton.text = productName
  }

  fun setPrice(price: String) {
    viewBinding.productButtonViewPrice.text = price
  }

  fun setOriginalPrice(originalPrice: String) {
    viewBinding.productButtonViewOriginalPrice.apply {
      text = originalPrice
      // A blank original price hides the row instead of showing empty struck-through text.
      showOrHideByCondition(originalPrice.isNotBlank())
    }
  }

  fun setHighlight(highlight: String?) {
    viewBinding.productButtonViewHighlight.apply {
      text = highlight
      // Invisible rather than hidden, so the badge keeps its space when there is no highlight.
      showOrInvisibleByCondition(!highlight.isNullOrBlank())
    }
  }

  fun setHighlightColor(colorHex: String?) {
    // Null or blank input leaves the current tint as it is.
    if (colorHex.isNullOrBlank()) return
    try {
      viewBinding.productButtonViewHighlight.backgroundTintList =
        ColorStateList.valueOf(Color.parseColor(colorHex))
    } catch (error: Exception) {
      LoggerFactory.get.warning(TAG, "could not parse color for product highlight $colorHex - $error")
    }
  }

  private fun applyOriginalPriceStrikeThrough() {
    viewBinding.productButtonViewOriginalPrice.apply {
      // The OR adds strike-through while keeping the paint flags already set.
      paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
    }
  }
}
