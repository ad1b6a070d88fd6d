/*
 * Shows a clickable purchase card with a title, a table of feature rows and a purchase button, and
 * reports clicks to a listener. setCardData fills the title, rebuilds the feature rows and sets up
 * the button. setCardDesign stores a color set and paints the title, the headers, every existing
 * feature row and the button. The two calls can come in either order: new data reapplies the
 * stored design, and a design paints whatever rows already exist.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.children

import co.cyranex.cyranex.databinding.CardInAppPurchaseBinding
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseProduct
import co.cyranex.cyranex.utils.extensions.getStringByKey

import co.cyranex.cyranex.services.purchases.domain.StoreProduct

class InAppPurchaseCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FeedMaterialCardView(context, attrs) {

	var listener: InAppPurchaseCardListener? = null
	/**
	 * Inflated with attachToParent true, so the card layout becomes this view's child and the
	 * binding's views can be used from construction on.
	 */
	private val viewBinding = CardInAppPurchaseBinding.inflate(LayoutInflater.from(context), this, true)
	private var cardData: CardDataUIModel? = null
	private var cardDesign: CardDesignUIModel? = null

	init {
		isClickable = true
		isFocusable = true
		// Empties the features list at construction so that it holds only rows added by
		// setFeatureList.
		clearFeaturesTable()
		setClickListener()
	}

	data class CardDataUIModel(
		val title: String,
		val featuresStringResIds: List<String>,
		val product: InAppPurchaseProduct,
		val skuDetails: StoreProduct

	) {
		/**
		 * Price strings are read straight from the StoreProduct, already formatted.
		 */
		val productPrice: String
			get() = skuDetails.price

		val productOriginalPrice: String
			get() = skuDetails.originalPrice
	}

	data class CardDesignUIModel(
		val headlineColor: Int,
		val titlesColor: Int,
		val featuresColor: Int,
		val freeColor: Int,
		val premiumColor: Int,
		val premiumBackground: Int,
		val highlightColor: Int,
		val highlightBackground: Int
	)

	fun setCardData(newCardData: CardDataUIModel) {
		/**
		 * Data classes compare by value, so equal data skips the rebuild and also skips reapplying
		 * the design.
		 */
		if (cardData == newCardData) return
		cardData = newCardData
		viewBinding.inAppPurchaseCardTitle.text = newCardData.title
		setFeatureList(newCardData.featuresStringResIds)
		setPurchaseButton(newCardData)
		// Reapply the current design so newly added feature rows get its colors
		cardDesign?.let {
			setCardDesign(it)
		}
	}

	fun setCardDesign(newCardDesign: CardDesignUIModel) {
		// Kept so that a later setCardData can repaint the newly built rows with it.
		cardDesign = newCardDesign
		viewBinding.inAppPurchaseCardTitle.setTextColor(newCardDesign.headlineColor)
		viewBinding.inAppPurchaseCardFeaturesTitle.setTextColor(newCardDesign.titlesColor)
		viewBinding.inAppPurchaseCardFreeTitle.setTextColor(newCardDesign.titlesColor)
		viewBinding.inAppPurchaseCardPremiumTitle.apply {
			setTextColor(newCardDesign.premiumColor)
			backgroundTintList = ColorStateList.valueOf(newCardDesign.premiumBackground)
		}
		viewBinding.inAppPurchaseCardPremiumColumnBorder.backgroundTintList = ColorStateList.valueOf(newCardDesign.premiumBackground)
		viewBinding.inAppPurchaseCardFeaturesList.children.forEach {
			// Only feature rows are painted, and any other child of the list keeps its colors.
			if (it is InAppPurchaseModalFeatureView) {
				it.setTextColor(newCardDesign.featuresColor)
				it.setFreeTextColor(newCardDesign.freeColor)
				it.setPremiumTextColor(newCardDesign.premiumColor)
				it.setPremiumBackgroundColor(newCardDesign.premiumBackground)
			}
		}
		viewBinding.inAppPurchaseCardPurchaseButton.apply {
			setHighlightTextColor(newCardDesign.highlightColor)
			setHighlightBackgroundColor(newCardDesign.highlightBackground)
			setTextColor(newCardDesign.premiumColor)
			setBackgroundColor(newCardDesign.premiumBackground)
		}
	}

	private fun clearFeaturesTable() {
		viewBinding.inAppPurchaseCardFeaturesList.run {
			removeAllViews()
		}
	}

	private fun setClickListener() {
		setOnClickListener {
			// Until setCardData is called, or while no listener is set, a click does nothing.
			cardData?.product?.run {
				listener?.onPurchaseClick(this)
			}
		}
	}

	private fun setFeatureList(featureList: List<String>) {
		val context: Context? = context
		// Rows are cleared only inside this branch, so an empty list leaves the previous rows in
		// place. For example, setting ["a","b"] and then [] still shows rows a and b.
		if (featureList.isNotEmpty() && context != null) {
			clearFeaturesTable()
			featureList.forEach {
				// Keys for which the lookup returns null are skipped, so there can be fewer rows
				// than keys.
				context.getStringByKey(it)?.let { featureString ->
					val featureView = InAppPurchaseModalFeatureView(context)
					featureView.setSubscriptionFeature(featureString)
					viewBinding.inAppPurchaseCardFeaturesList.addView(featureView)
				}
			}
		}
	}

	private fun setPurchaseButton(cardData: CardDataUIModel) {
		viewBinding.inAppPurchaseCardPurchaseButton.apply {
			setHighlight(cardData.product.highlightText)
			setText(cardData.product.name,cardData.productPrice, cardData.productOriginalPrice)
		}
	}

	interface InAppPurchaseCardListener {
		fun onPurchaseClick(product: InAppPurchaseProduct)
	}

}
