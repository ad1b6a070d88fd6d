package co.cyranex.cyranex.features.purchaseModal.ui

import android.content.Context

import androidx.fragment.app.FragmentActivity

import co.cyranex.cyranex.databinding.FragmentPurchaseModalBinding
import co.cyranex.cyranex.features.purchaseModal.domain.ProductOption
import co.cyranex.cyranex.features.purchaseModal.domain.PurchaseModal
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.views.ProductButtonView
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.show

/**
 * Builds one vertically stacked product button per product option. Each button starts a purchase
 * directly when tapped.
 */
class PurchaseModalRowsHelper(
    private val viewBinding: FragmentPurchaseModalBinding,
    private val viewModel: PurchaseModalViewModel
) {
    /**
     * Adds a product button row for each product option
     *
     * @return whether there is only one product option or not.
     */
    fun setRows(
        productOptions: List<ProductOption>,
        productsDetails: Map<String, AugmentedSkuDetails>,
        purchaseModal: PurchaseModal,
        hostActivity: FragmentActivity,
        nonNullContext: Context
    ): Boolean {
        /**
         * Loop through available products, here the items can't be purchased until we have all of their sku details
         */
        productOptions.forEachIndexed { index: Int, product: ProductOption ->
            // Can't process unavailable products, return
            val productDetails = productsDetails[product.productId] ?: return false

            // Set up the product button
            val productButtonView = ProductButtonView(nonNullContext).also { productButtonView ->
                productButtonView.setName(product.name)
                productButtonView.setPrice(productDetails.originalSkuDetails.price)
                // Gets an empty string when there is no discount, so only discounted products show
                // a second price.
                productButtonView.setOriginalPrice(resolveOriginalPrice(productDetails))
                productButtonView.setHighlight(product.highlightText)
                productButtonView.setHighlightColor(product.highlightColor)

                productButtonView.setOnClickListener {
                    // The click is reported before the purchase starts, using the same store
                    // product that is bought.
                    viewModel.reportBuyButtonClicked(purchaseModal, productDetails.originalSkuDetails)
                    viewModel.purchaseItem(productDetails.originalSkuDetails, hostActivity)
                }

                // Set spacing between the different rows
                if (index != 0)
                    // Only rows after the first get 10dp of top padding, so the first row sits
                    // flush with the container top.
                    productButtonView.setPadding(0, 10.dpToPx(), 0, 0)
            }

            // Rows are appended in productOptions order.
            viewBinding.purchaseModalFragmentProductButtonContainer.addView(productButtonView)
        }

        viewBinding.purchaseModalFragmentProductButtonContainer.show()
        // Counts the options passed in, not the rows that were actually added.
        return productOptions.size == 1
    }

    /**
     * Gets the product original price, if it differs from the current price
     *
     * @return The product original price, or an empty string when it equals the current price
     */
    private fun resolveOriginalPrice(productDetails: AugmentedSkuDetails) =
        productDetails.originalSkuDetails.run {
            // Compares the formatted price strings as given by the store.
            if (originalPrice == price)
                ""
            else
                originalPrice
        }
}
