/*
 * Shows a purchase label reading "price/productName", with the original price struck through after
 * it when the two differ, and an optional highlight label above. Colors are applied as background
 * tints and text colors on the inner views.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.databinding.ViewInAppPurchaseCardPurchaseButtonBinding
import co.cyranex.cyranex.utils.SpannableStrikeThrough
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrInvisibleByCondition

class InAppPurchaseCardPurchaseButtonView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val viewBinding: ViewInAppPurchaseCardPurchaseButtonBinding

	init {
		viewBinding = ViewInAppPurchaseCardPurchaseButtonBinding.inflate(inflater, this, true)
	}

	fun setText(productName: String, price: String, originalPrice: String) {
		val priceAndProductString = SpannableStringBuilder()
			.append(price)
			.append("/")
			.append(productName)

		// This is plain string equality. With price "4.99", original "4.99" and name "Pro", the
		// label reads "4.99/Pro". With original "9.99", it reads "4.99/Pro 9.99" and the 9.99 is
		// struck through.
		if (originalPrice != price) {
			priceAndProductString.append(" ").append(SpannableStrikeThrough.create(originalPrice))
		}

		viewBinding.inAppPurchaseCardPurchaseButtonViewGetPremium.text = priceAndProductString
	}

	fun setHighlight(highlight: String?) {
		viewBinding.inAppPurchaseCardPurchaseButtonViewHighlight.apply {
			text = highlight
			// Visibility follows whether the text is non-blank, so null, empty or whitespace-only
			// highlights are not shown.
			showOrInvisibleByCondition(!highlight.isNullOrBlank())
		}
	}

	fun setHighlightTextColor(@ColorInt colorInt: Int) {
		viewBinding.inAppPurchaseCardPurchaseButtonViewHighlight.setTextColor(colorInt)
	}

	fun setHighlightBackgroundColor(@ColorInt colorInt: Int) {
		viewBinding.inAppPurchaseCardPurchaseButtonViewHighlight.backgroundTintList = ColorStateList.valueOf(colorInt)
	}

	fun setTextColor(@ColorInt colorInt: Int) {
		viewBinding.inAppPurchaseCardPurchaseButtonViewGetPremium.setTextColor(colorInt)
	}

	/**
	 * Tints the inner label rather than this layout, so calling setBackgroundColor on the button
	 * never colors the ConstraintLayout itself.
	 */
	override fun setBackgroundColor(@ColorInt colorInt: Int) {
		viewBinding.inAppPurchaseCardPurchaseButtonViewGetPremium.backgroundTintList = ColorStateList.valueOf(colorInt)
	}
}
