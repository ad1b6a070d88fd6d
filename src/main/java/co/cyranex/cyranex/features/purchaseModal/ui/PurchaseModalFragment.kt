/*
 * Shows a purchase screen for a PurchaseModal passed in the navigation arguments, builds its views
 * from product details fetched through the view model, and starts purchases from them.
 * onViewCreated reads the argument and asks the view model for the details. setupModal checks the
 * result, tracks the screen, registers the purchase listener and fills the views.
 * setProductOptions then shows a lone trial button, squares or rows. The listener shares one
 * instance between registration and removal in onDestroyView. A missing argument, a load error,
 * null details or no host activity all close the screen through handleBackPress.
 */
package co.cyranex.cyranex.features.purchaseModal.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPurchaseModalBinding
import co.cyranex.cyranex.features.purchaseModal.di.IPurchaseModalInjectable
import co.cyranex.cyranex.features.purchaseModal.domain.ProductLayoutStyle
import co.cyranex.cyranex.features.purchaseModal.domain.ProductOption
import co.cyranex.cyranex.features.purchaseModal.domain.PurchaseModal
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.PremiumFeatureView
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.extensions.setMargin
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Open it through open, so the PurchaseModal argument is present; otherwise onViewCreated closes
 * the screen at once.
 */
class PurchaseModalFragment : CyraNexFragment(), IPurchaseModalInjectable {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentPurchaseModalBinding
    private val viewModel: PurchaseModalViewModel by viewModel()

    /**
     * Built once per fragment instance, so the same object is passed to both the add and the
     * remove call on the view model.
     */
    private val purchasedItemsListener = createPurchasedItemsListener()

    companion object {
        fun open(hostFragment: Fragment, purchaseModal: PurchaseModal) {

            // The argument key "PurchaseModal" must match the key onViewCreated reads, or the
            // screen closes as soon as it opens.
            hostFragment.findNavController().navigate(
                R.id.purchaseModalFragment,
                bundleOf(Pair("PurchaseModal", purchaseModal)),
                NavigationUtils.slideFromBottomNavOptions
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPurchaseModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val purchaseModal = arguments?.getParcelable<PurchaseModal>("PurchaseModal")
        // Without a modal there is nothing to render, so the screen closes instead of showing an
        // empty layout.
        if (purchaseModal == null) {
            handleBackPress()
            return
        }

        observeAvailableForPurchaseProductsDetails(purchaseModal)
    }

    override fun onDestroyView() {
        // Runs whether or not the listener was registered, since registration only happens after a
        // successful load; removing it first keeps purchase callbacks from touching views that are
        // gone.
        unRegisterPurchasedItemsListener()
        super.onDestroyView()
    }

    private fun registerPurchasedItemsListener() {
        viewModel.addPurchasedItemsListener(purchasedItemsListener)
    }

    private fun unRegisterPurchasedItemsListener() {
        viewModel.removePurchasedItemsListener(purchasedItemsListener)
    }

    private fun observeAvailableForPurchaseProductsDetails(purchaseModal: PurchaseModal) {
        viewModel.getAvailableForPurchaseProductsDetails(purchaseModal)
            .observeOnce(viewLifecycleOwner) {

                // Success builds the screen; the return keeps the error branch from being checked
                // as well.
                if (it is StatefulData.Success) {
                    setupModal(purchaseModal, it.data)
                    return@observeOnce
                }

                // Error logs the throwable and closes; any other state passes through both checks
                // with no effect.
                if (it is StatefulData.Error) {
                    LoggerFactory.get.error(
                        "PurchaseModalFragment",
                        "Failed to get available for purchase products details - ${it.throwable}"
                    )
                    handleBackPress()
                }
            }
    }

    private fun setupModal(
        purchaseModal: PurchaseModal,
        productsDetails: Map<String, AugmentedSkuDetails>?
    ) {
        // A Success can still carry null data, which is treated like a failure.
        if (productsDetails == null) {
            handleBackPress()
            return
        }

        // The host activity is needed later to launch the purchase flow from the buy buttons.
        val hostActivity = activity
        if (hostActivity == null) {
            handleBackPress()
            return
        }

        // Tracked only after data and activity are confirmed, so loads that close the screen are
        // not counted as views.
        with(Tracked) { Tracked.IAP.Screens.Main().screenId(purchaseModal.analyticsId) }
            .track()

        // Registered only here, so purchase callbacks are handled only once the views exist.
        registerPurchasedItemsListener()

        setupPurchaseModalViews(purchaseModal, productsDetails, hostActivity)
    }

    private fun setupPurchaseModalViews(
        purchaseModal: PurchaseModal,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity
    ) {
        // Static parts go first and product options last; setProductOptions may return early
        // without touching them.
        setTitle(purchaseModal)
        setBackgroundMedia(purchaseModal)
        setDismissButton(purchaseModal)
        setCloseButton()
        setSecureText(purchaseModal)
        setFeatureList(purchaseModal)
        setProductOptions(purchaseModal, productsDetails, hostActivity)
    }

    private fun setProductOptions(
        purchaseModal: PurchaseModal,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity
    ) {

        val productOptions = purchaseModal.products
        // With no products, the product and trial views are left as the layout defines them.
        if (productOptions.isEmpty()) {
            return
        }

        // One product plus hasTrial means that product appears only as the trial button, with no
        // squares or rows; for example [P1] with hasTrial gives setTrial(P1).
        if (shouldShowOnlyTrial(productOptions, purchaseModal)) {
            setTrial(purchaseModal, productOptions.first(), productsDetails, hostActivity)
            return
        }

        // Both helpers need a Context, so a detached fragment stops here without building options.
        val nonNullContext = context ?: return
        when (purchaseModal.productLayoutStyle) {
            // The squares helper gets the full list, whether or not hasTrial is set.
            ProductLayoutStyle.Squares -> {
                PurchaseModalSquaresHelper(viewBinding, viewModel).setSquares(
                    productOptions,
                    productsDetails,
                    hostActivity,
                    purchaseModal,
                    nonNullContext
                )
            }

            ProductLayoutStyle.Rows -> {
                setProductRowsAccordingToTrial(
                    purchaseModal,
                    productOptions,
                    productsDetails,
                    hostActivity,
                    nonNullContext
                )
            }
        }
    }

    private fun setProductRowsAccordingToTrial(
        purchaseModal: PurchaseModal,
        productOptions: List<ProductOption>,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity,
        nonNullContext: Context
    ) {
        // With a trial, the last option becomes the trial button and the rest become rows; for
        // example [A, B, C] gives rows A and B and trial C.
        if (purchaseModal.hasTrial) {
            setProductRows(
                productOptions.dropLast(1),
                productsDetails,
                purchaseModal,
                hostActivity,
                nonNullContext
            )

            setTrial(
                purchaseModal,
                productOptions[productOptions.lastIndex],
                productsDetails,
                hostActivity
            )

            // Only in this case is the product container moved to sit above the trial button.
            setProductButtonContainerRelativeToTrialButton()
            return
        }

        setProductRows(
            productOptions,
            productsDetails,
            purchaseModal,
            hostActivity,
            nonNullContext
        )
    }

    /**
     * True only for exactly one option together with hasTrial.
     */
    private fun shouldShowOnlyTrial(
        productOptions: List<ProductOption>,
        purchaseModal: PurchaseModal
    ) = productOptions.size == 1 && purchaseModal.hasTrial

    private fun setProductRows(
        productOptions: List<ProductOption>,
        productsDetails: Map<String, AugmentedSkuDetails>,
        purchaseModal: PurchaseModal,
        hostActivity: FragmentActivity,
        nonNullContext: Context
    ) =
        PurchaseModalRowsHelper(viewBinding, viewModel).setRows(
            productOptions,
            productsDetails,
            purchaseModal,
            hostActivity,
            nonNullContext
        )

    private fun setProductButtonContainerRelativeToTrialButton() {
        viewBinding.purchaseModalFragmentProductButtonContainer.apply {
            // The cast requires the container's parent to be a ConstraintLayout, or it throws
            // ClassCastException.
            val currentLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            currentLayoutParams.bottomToTop =
                viewBinding.purchaseModalFragmentTrialButton.id
            // Reassigning layoutParams is what makes the changed constraint take effect.
            layoutParams = currentLayoutParams
            setMargin(bottom = 10)
        }
    }

    private fun setTrial(
        purchaseModal: PurchaseModal,
        productOption: ProductOption,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity
    ) {

        // If the option's productId is missing from the details map, this method shows nothing for
        // the trial.
        val productDetails =
            productsDetails.get(productOption.productId)
                ?: return

        viewBinding.purchaseModalFragmentTrialButton.apply {
            setText(purchaseModal.trialTitle)
            // The click is reported before the purchase starts; the outcome comes back through
            // purchasedItemsListener.
            setOnClickListener {
                viewModel.reportBuyButtonClicked(purchaseModal, productDetails.originalSkuDetails)
                viewModel.purchaseItem(productDetails.originalSkuDetails, hostActivity)
            }
            show()
        }

        viewBinding.purchaseModalFragmentTrialChevron.show()

        viewBinding.purchaseModalFragmentTrialPrice.apply {
            // Shows the price string from the store details as is, with no formatting here.
            text = productDetails.originalSkuDetails.price
            show()
        }

        viewBinding.purchaseModalFragmentTrialSubtitle.apply {
            setText(purchaseModal.trialSubtitle)
            show()
        }
    }

    private fun setBackgroundMedia(purchaseModal: PurchaseModal) {
        // No media is loaded when the fragment has no context.
        context?.let {
            WebMediaLoader.load(
                purchaseModal.backgroundMedia,
                viewBinding.purchaseModalFragmentBackgroundMedia,
                it,
                this
            )
        }
    }

    private fun setFeatureList(purchaseModal: PurchaseModal) {
        val featureList = purchaseModal.featureList
        val nonNullNoContext = context

        // An empty list or no context leaves the feature container untouched.
        if (featureList.isEmpty() || nonNullNoContext == null) {
            return
        }

        // The flag is the same for every item and is true only when the list has exactly one
        // entry.
        val isSingleFeature = featureList.size == 1

        featureList.forEachIndexed { index, feature ->
            PremiumFeatureView(nonNullNoContext).apply {
                setSubscriptionFeature(feature, isSingleFeature)
                // The first item gets no top padding; each later one gets 20 dp to space it from
                // the one above.
                if (index != 0) {
                    setPadding(0, 20.dpToPx(), 0, 0)
                }
                viewBinding.purchaseModalFragmentFeatureContainer.addView(this)
            }
        }
    }

    private fun setSecureText(purchaseModal: PurchaseModal) {
        // Icon and text follow the same null check, so they appear or hide together.
        viewBinding.purchaseModalFragmentSecureIcon.showOrInvisibleByCondition(purchaseModal.secureText != null)

        viewBinding.purchaseModalFragmentSecureText.showOrInvisibleByCondition(purchaseModal.secureText != null)
        purchaseModal.secureText?.let {
            viewBinding.purchaseModalFragmentSecureText.text = it
        }
    }

    private fun setDismissButton(purchaseModal: PurchaseModal) {
        // Unlike the close button, this one tracks SkipClicked before closing.
        viewBinding.purchaseModalFragmentDismiss.showOrInvisibleByCondition(purchaseModal.dismissText != null)
        purchaseModal.dismissText?.let { dismissText ->

            val onDismissButtonClicked = View.OnClickListener {
                with(Tracked) {
                    Tracked.IAP.Events.SkipClicked().screenId(purchaseModal.analyticsId)
                }.track()

                handleBackPress()
            }

            viewBinding.purchaseModalFragmentDismiss.apply {
                setText(dismissText)
                // Setting TextView underline
                viewBinding.purchaseModalFragmentDismiss.paint?.isUnderlineText = true
                setOnClickListener(onDismissButtonClicked)
            }
        }
    }

    private fun setCloseButton() {
        viewBinding.purchaseModalFragmentCloseButton.setOnClickListener {
            // If the user presses the close button, he is not choosing to skip current modal.
            // Hence, we will not report the skip event for statistics
            super.handleBackPress()
        }
    }

    private fun setTitle(purchaseModal: PurchaseModal) {
        viewBinding.purchaseModalFragmentTitle.setText(purchaseModal.title)
    }

    private fun createPurchasedItemsListener() =
        object : IPurchasesRepository.IPurchasedItemsListener {
            // The purchases list is not inspected; any success callback counts as a completed
            // purchase.
            override fun onPurchasedItems(purchases: List<Purchase>) {
                onSuccessfulPurchase()
            }

            override fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
                // The qualifier is needed because this object declares a method with the same
                // name; without it the call would recurse into itself.
                this@PurchaseModalFragment.onFailedToPurchaseItems()
            }
        }

    private fun onSuccessfulPurchase() {
        // Anchored to the dismiss view and shown for 5000 ms; it is shown before the screen is
        // popped.
        Snackbar.make(
            viewBinding.purchaseModalFragmentDismiss,
            R.string.inapppurchases_purchasesuccess,
            5000
        ).show()

        // Reloads data for saved locations after a purchase, then leaves the screen.
        viewModel.loadWeatherDataForAllSavedLocations()
        popFragment()
    }

    private fun onFailedToPurchaseItems() {
        Snackbar.make(
            viewBinding.purchaseModalFragmentDismiss,
            R.string.inapppurchases_purchasefailure,
            5000
        ).show()
    }

    private fun popFragment() {
        findNavController().popBackStack()
    }
}
