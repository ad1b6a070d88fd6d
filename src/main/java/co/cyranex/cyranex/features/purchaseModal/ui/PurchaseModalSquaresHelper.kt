package co.cyranex.cyranex.features.purchaseModal.ui

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity

import co.cyranex.cyranex.databinding.FragmentPurchaseModalBinding
import co.cyranex.cyranex.features.purchaseModal.domain.ProductOption
import co.cyranex.cyranex.features.purchaseModal.domain.PurchaseModal
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.cyranex.views.ProductSquareView
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.setMargin
import co.cyranex.core.extensions.show

/**
 * Shows products as a horizontal chain of selectable squares. A purchase starts only from the
 * Continue button, using whichever square is selected.
 */
class PurchaseModalSquaresHelper(
    private val viewBinding: FragmentPurchaseModalBinding,
    private val viewModel: PurchaseModalViewModel
) {
    /**
     * Shows the product squares and the continue button in the bottom section.
     * Here the items are purchased at checkout
     */
    fun setSquares(
        productOptions: List<ProductOption>,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity,
        purchaseModal: PurchaseModal,
        nonNullContext: Context
    ) {
        viewBinding.purchaseModalFragmentContinueButton.apply {
            // Show continue button and set the on click listener
            setText(purchaseModal.continueText)
            show()

            viewBinding.purchaseModalFragmentContinueChevron.show()

            // Does nothing if no square has been selected yet.
            setOnClickListener {
                // On clicked for checkout, buy the item
                currentlySelectedSquareProduct?.let { (_: ProductSquareView, purchasableItem: StoreProduct) ->
                    viewModel.reportBuyButtonClicked(purchaseModal, purchasableItem)
                    viewModel.purchaseItem(
                        originalSkuDetails = purchasableItem,
                        hostActivity = hostActivity
                    )
                }
            }
        }

        // We will be placing the squares on the bottom of the bottom section
        val productSquares: List<ProductSquareView> = createProductSquareViews(
            productOptions = productOptions,
            productsDetails = productsDetails,
            nonNullContext = nonNullContext,
            purchaseModal = purchaseModal
        )

        createChainOfSquares(productSquares = productSquares)
    }

    /**
     * Maps [productOptions] to views added to the bottom section
     *
     * @return the views to show
     */
    private fun createProductSquareViews(
        productOptions: List<ProductOption>,
        productsDetails: Map<String, AugmentedSkuDetails>,
        nonNullContext: Context,
        purchaseModal: PurchaseModal
    ): List<ProductSquareView> {
        // The index counts every option, including ones skipped for missing details. So the
        // default-selection and trial checks refer to positions in productOptions, not in the
        // resulting list.
        return productOptions.mapIndexedNotNull { index: Int, productOption: ProductOption ->
            // Can't process unavailable products, return null
            val productDetails = productsDetails[productOption.productId] ?: return@mapIndexedNotNull null

            // Set up the product square view
            ProductSquareView(nonNullContext).also { productSquareView ->
                productSquareView.id = View.generateViewId()
                productSquareView.setName(productOption.name)
                productSquareView.setPrice(productDetails.originalSkuDetails.price)
                productSquareView.setOriginalPrice(resolveOriginalPrice(productDetails))
                productSquareView.setHighlight(productOption.highlightText)
                productSquareView.setHighlightColor(productOption.highlightColor)

                productSquareView.setOnClickListener {
                    onProductSquareViewClick(productSquareView, productDetails, index, purchaseModal)
                }

                // Pre-selects the default square with the same handler a tap uses. This also sets
                // the Continue text. If no index matches, nothing starts selected.
                if (index == purchaseModal.nonNullDefaultSelectedSquareIndex)
                    onProductSquareViewClick(productSquareView, productDetails, index, purchaseModal)

                // Squares must be children of the bottom section before its constraints are cloned
                // and applied.
                viewBinding.purchaseModalFragmentBottomSection.addView(productSquareView)
            }
        }
    }

    /**
     * Gets the product original price, if it differs from the current price
     *
     * @return The product original price, or an empty string when it equals the current price
     */
    private fun resolveOriginalPrice(productDetails: AugmentedSkuDetails) =
        productDetails.originalSkuDetails.run {
            if (originalPrice == price)
                ""
            else
                originalPrice
        }

    /**
     * Holds the view and product of the last selected square. There is at most one at a time.
     */
    private var currentlySelectedSquareProduct: SquareProduct? = null

    private fun onProductSquareViewClick(
        productSquareView: ProductSquareView,
        productDetails: AugmentedSkuDetails,
        squareIndex: Int,
        purchaseModal: PurchaseModal
    ) {
        // Unchecks the previous square so only one square is ever checked.
        currentlySelectedSquareProduct?.productSquareView?.isCheck = false

        productSquareView.isCheck = true

        currentlySelectedSquareProduct = SquareProduct(productSquareView, productDetails.originalSkuDetails)

        // The first option shows the trial title when the modal offers a trial. Every other
        // selection shows the regular continue text.
        viewBinding.purchaseModalFragmentContinueButton.setText(
            if (squareIndex == 0 && purchaseModal.hasTrial)
                purchaseModal.trialTitle
            else
                purchaseModal.continueText
        )
    }

    /**
     * Creates a chain of horizontal squares. Binds to [viewBinding].purchaseModalFragmentBottomSection
     */
    private fun createChainOfSquares(productSquares: List<ProductSquareView>) {
        val layoutConstraintsSet = ConstraintSet()
        // Cloning keeps the section's existing constraints. Only the squares' constraints are
        // added on top.
        layoutConstraintsSet.clone(viewBinding.purchaseModalFragmentBottomSection)

        // Keep each of the squares the same distance from the Continue button
        productSquares.forEach { productSquare: ProductSquareView ->
            layoutConstraintsSet.connect(
                /* startID = */ productSquare.id,
                /* startSide = */ ConstraintSet.BOTTOM,
                /* endID = */ viewBinding.purchaseModalFragmentContinueButton.id,
                /* endSide = */ ConstraintSet.TOP,
                /* margin = */ 16.dpToPx()
            )

            // MATCH_CONSTRAINT lets the chain share the Continue button's width across the
            // squares.
            layoutConstraintsSet.constrainWidth(
                productSquare.id,
                ConstraintSet.MATCH_CONSTRAINT
            )

            layoutConstraintsSet.constrainHeight(
                productSquare.id,
                ConstraintSet.WRAP_CONTENT
            )
        }

        // The chain spans the width of the Continue button
        layoutConstraintsSet.createHorizontalChainRtl(
            viewBinding.purchaseModalFragmentContinueButton.id,
            ConstraintSet.START,
            viewBinding.purchaseModalFragmentContinueButton.id,
            ConstraintSet.END,
            productSquares.map { it.id }.toIntArray(),
            null,
            ConstraintSet.CHAIN_SPREAD_INSIDE
        )

        // Applying rewrites the squares' layout params from the set, including margins.
        layoutConstraintsSet.applyTo(viewBinding.purchaseModalFragmentBottomSection)

        // Allow some distance between the product squares, set the margin after the chain has been created
        productSquares.forEachIndexed { index: Int, view: ProductSquareView ->
            if (index != 0)
                // The first square gets no margin, so its edge stays aligned with the Continue
                // button.
                view.setMargin(14.dpToPx())
        }
    }

    private data class SquareProduct(
        val productSquareView: ProductSquareView,
        val skuDetails: StoreProduct
    )
}
