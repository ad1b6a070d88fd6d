/*
 * Renders one selectable in-app purchase product card. Callers fill in the name, prices, highlight
 * label and colours through setters, and toggle isCheck to mark the card as chosen. isCheck fans
 * one boolean out to the checkmark, the selection border, the glare animation and the selected
 * state of the texts and the card. The colour lists built in setTextColor and
 * setSelectedBackgroundColor key off that selected state.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewInAppPurchaseModalProductBinding
import co.cyranex.cyranex.utils.ColorStateListUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class InAppPurchaseProductView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The initializer writes the backing field directly, so the setter first runs from init, after
     * viewBinding is inflated; calling it any earlier in construction would reach an uninitialised
     * binding.
     */
    var isCheck: Boolean = false
        set(value) {
            field = value

            viewBinding.apply {
                inAppPurchaseModalProductViewCheckmark.showOrInvisibleByCondition(value)
                inAppPurchaseModalProductViewSelectionBorder.showOrInvisibleByCondition(value)
                inAppPurchaseModalProductViewName.isSelected = value
                inAppPurchaseModalProductViewPrice.isSelected = value
                inAppPurchaseModalProductViewOriginalPrice.isSelected = value
                // The glare animation is restarted on every assignment, whether it is being shown
                // or hidden.
                inAppPurchaseModalProductViewGlareAnimation.apply {
                    showOrHideByCondition(value)
                    playAnimation()
                }
            }

            // ViewGroup.setSelected also passes the selected state down to the child views.
            isSelected = value
        }

    private val viewBinding = ViewInAppPurchaseModalProductBinding.inflate(inflater, this, true)

    /**
     * Forces one pass through the setter so the children start unchecked; in the layout editor the
     * card is shown checked instead.
     */
    init {
        isCheck = false

        if (isInEditMode) {
            isCheck = true
        }

        // Lets children draw beyond this view's bounds and padding.
        clipChildren = false
        clipToPadding = false

        applyOriginalPriceStrikeThrough()
    }

    fun setName(productName: String) {
        viewBinding.inAppPurchaseModalProductViewName.text = productName
    }

    fun setPrice(price: String) {
        viewBinding.inAppPurchaseModalProductViewPrice.text = price
    }

    /**
     * A blank price hides the label: "" or "  " are hidden, while "$9.99" is shown.
     */
    fun setOriginalPrice(originalPrice: String) {
        viewBinding.inAppPurchaseModalProductViewOriginalPrice.run {
            text = originalPrice
            showOrHideByCondition(originalPrice.isNotBlank())
        }
    }

    /**
     * Null is accepted; null or blank text makes the label invisible.
     */
    fun setHighlight(highlight: String?) {
        viewBinding.inAppPurchaseModalProductViewHighlight.run {
            text = highlight
            showOrInvisibleByCondition(!highlight.isNullOrBlank())
        }
    }

    /**
     * The checkmark takes the highlight's text colour as its image tint.
     */
    fun setHighlightTextColor(@ColorInt colorInt: Int) {
        viewBinding.inAppPurchaseModalProductViewHighlight.setTextColor(colorInt)
        viewBinding.inAppPurchaseModalProductViewCheckmark.imageTintList =
            ColorStateList.valueOf(colorInt)
    }

    /**
     * One colour tints the highlight background, the selection border and the checkmark
     * background, so all three stay in step.
     */
    fun setHighlightBackgroundColor(@ColorInt colorInt: Int) {
        val colorStateList = ColorStateList.valueOf(colorInt)

        viewBinding.inAppPurchaseModalProductViewHighlight.backgroundTintList = colorStateList
        viewBinding.inAppPurchaseModalProductViewSelectionBorder.backgroundTintList =
            colorStateList
        viewBinding.inAppPurchaseModalProductViewCheckmark.backgroundTintList = colorStateList
    }

    fun setTextColor(@ColorInt selectedColorInt: Int, @ColorInt unselectedColorInt: Int) {
        val colors = ColorStateListUtils.selectableColorStateList(
            selectedColorInt,
            unselectedColorInt
        )

        viewBinding.inAppPurchaseModalProductViewName.setTextColor(colors)
        viewBinding.inAppPurchaseModalProductViewPrice.setTextColor(colors)
        viewBinding.inAppPurchaseModalProductViewOriginalPrice.setTextColor(colors)
    }

    /**
     * Only the selected colour is configurable; the other colour in the pair is the fixed product
     * background colour resource.
     */
    fun setSelectedBackgroundColor(@ColorInt selectedColorInt: Int) {
        val colors = ColorStateListUtils.selectableColorStateList(
            selectedColorInt,
            getColor(R.color.colorInAppPurchaseProductBackground)
        )

        viewBinding.inAppPurchaseModalProductViewCard.setCardBackgroundColor(colors)
    }

    private fun applyOriginalPriceStrikeThrough() {
        viewBinding.inAppPurchaseModalProductViewOriginalPrice.apply {
            // OR-ing keeps any flags the paint already has and adds strike-through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
