/*
 * Shows a purchase modal fragment that offers up to two store products. The caller passes a modal
 * and a design through the navigation arguments. The fragment asks the view model for store
 * details and, once they load, builds the titles, background, feature rows, product buttons and
 * continue button from them. A purchase listener is registered after setup succeeds and removed in
 * onDestroyView. The listener's callbacks either show the success panel or hide the loading
 * indicator and track why the purchase did not complete.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentInAppPurchaseModalBinding
import co.cyranex.cyranex.features.inAppPurchaseModal.di.IInAppPurchaseModalInjectable
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseModal
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModalDesign.InAppPurchaseModalDesign
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getStringByKey
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.InAppPurchaseModalFeatureView
import co.cyranex.cyranex.views.InAppPurchaseProductView
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.rewedigital.katana.androidx.viewmodel.viewModel

class InAppPurchaseModalFragment : CyraNexFragment(), IInAppPurchaseModalInjectable {

    /**
     * Provided through the Katana viewModel delegate, this object supplies product details, starts
     * purchases and holds the purchase listener registrations.
     */
    private val viewModel: InAppPurchaseModalViewModel by viewModel()
    /**
     * Created once, when the fragment is constructed, so the same object is passed to both
     * addPurchasedItemsListener and removePurchasedItemsListener.
     */
    private val purchasedItemsListener = createPurchasedItemsListener()

    /**
     * Assigned in onCreateView, so any code that touches it before the view is inflated throws.
     */
    private lateinit var viewBinding: FragmentInAppPurchaseModalBinding

    companion object {
        /**
         * The bundle keys used here must match the keys read in onViewCreated. If either argument
         * cannot be read there, the modal closes straight away.
         */
        fun open(
            hostFragment: Fragment,
            inAppPurchaseModal: InAppPurchaseModal,
            inAppPurchaseModalDesign: InAppPurchaseModalDesign
        ) {
            // Uses the host fragment's NavController, so the modal is added to the host's back
            // stack with the slide-from-bottom navigation options.
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.inAppPurchaseModalFragment,
                bundleOf(
                    "InAppPurchaseModal" to inAppPurchaseModal,
                    "InAppPurchaseModalDesign" to inAppPurchaseModalDesign
                ),
                NavigationUtils.slideFromBottomNavOptions
            )
        }
    }


    //region Android

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentInAppPurchaseModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are read as Parcelables, so a missing argument bundle or a missing key gives
        // null here.
        val inAppPurchaseModal: InAppPurchaseModal? = arguments?.getParcelable("InAppPurchaseModal")
        val inAppPurchaseModalDesign =
            arguments?.getParcelable<InAppPurchaseModalDesign>("InAppPurchaseModalDesign")

        // Without both arguments nothing can be built. The method backs out before it observes
        // data or sets any listeners.
        if (inAppPurchaseModal == null || inAppPurchaseModalDesign == null) {
            handleBackPress()
            return
        }

        // Clears both containers first, so they hold only the feature rows, product buttons and
        // spacers this class adds. The child scans in the product click listener and
        // getSelectedProductDetails depend on that.
        clearPreviews()
        observeAvailableForPurchaseProductsDetails(inAppPurchaseModal, inAppPurchaseModalDesign)
        setListeners()
    }

    //endregion

    override fun onDestroyView() {
        // Removes the listener before the view is destroyed. Otherwise a later purchase callback
        // would reach viewBinding views that are no longer on screen.
        unRegisterPurchasedItemsListener()
        super.onDestroyView()
    }


    /**
     * Empties the feature list and the product button container.
     */
    private fun clearPreviews() {
        viewBinding.inAppPurchaseModalFragmentFeaturesList.removeAllViews()
        viewBinding.inAppPurchaseModalFragmentProductButtonContainer.removeAllViews()
    }

    //region Purchases Listeners

    private fun registerPurchasedItemsListener() {
        // Called only from setupModal, after product details load successfully, so purchase
        // callbacks arrive only once the product views exist.
        viewModel.addPurchasedItemsListener(purchasedItemsListener)
    }

    private fun unRegisterPurchasedItemsListener() {
        viewModel.removePurchasedItemsListener(purchasedItemsListener)
    }

    //endregion

    //region Setup

    private fun observeAvailableForPurchaseProductsDetails(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign
    ) {
        // Observed with viewLifecycleOwner, so the callback is tied to this view's lifecycle.
        // Loading states are ignored, success builds the modal, and an error is logged before the
        // modal closes.
        viewModel.getAvailableForPurchaseProductsDetails(inAppPurchaseModal).observeOnce(
            viewLifecycleOwner
        ) { availableProductsDetailsData ->
            when (availableProductsDetailsData) {
                is StatefulData.Success -> {
                    setupModal(
                        inAppPurchaseModal,
                        inAppPurchaseModalDesign,
                        availableProductsDetailsData.data
                    )
                }

                is StatefulData.Error -> {
                    LoggerFactory.get.error(
                        "InAppPurchaseModalFragment",
                        "Failed to get available for purchase products details - ${availableProductsDetailsData.throwable}"
                    )
                    handleBackPress()
                }
                is StatefulData.Loading -> Unit
            }
        }
    }


    /**
     * The continue button belongs to the success panel, which becomes visible only in
     * onSuccessfulPurchase. Tapping it pops this fragment off the back stack.
     */
    private fun setListeners() {
        viewBinding.inAppPurchaseModalFragmentSuccessContainer
            .inAppPurchaseSuccessLayoutSuccessContinueButton
            .setOnClickListener {
                popFragment()
            }
    }

    /**
     * A successful result can still carry a null map. In that case, or if the fragment is no
     * longer attached to an activity, the modal closes and nothing is tracked or registered.
     */
    private fun setupModal(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign,
        productsDetails: Map<String, AugmentedSkuDetails>?
    ) {
        productsDetails ?: run {
            handleBackPress()
            return
        }

        val hostActivity = activity ?: run {
            handleBackPress()
            return
        }

        // The main screen view is tracked with the modal's analytics id before any view is set up.
        with(Tracked) { Tracked.IAPTable.Screens.Main().screenId(inAppPurchaseModal.analyticsId) }.track()

        registerPurchasedItemsListener()

        setupPurchaseModalViews(
            inAppPurchaseModal,
            inAppPurchaseModalDesign,
            productsDetails,
            hostActivity
        )
    }

    /**
     * Each step reads from the same modal and design. Product options are built before the
     * purchase button, and the button's click handler reads the selection those options make.
     */
    private fun setupPurchaseModalViews(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign,
        productsDetails: Map<String, AugmentedSkuDetails>,
        hostActivity: FragmentActivity
    ) {
        setTitles(inAppPurchaseModal, inAppPurchaseModalDesign)
        setBackgroundMedia(inAppPurchaseModalDesign)
        setCloseButton(inAppPurchaseModal)
        setSecureText(inAppPurchaseModal, inAppPurchaseModalDesign)
        setFeatureList(inAppPurchaseModal, inAppPurchaseModalDesign)
        setProductOptions(inAppPurchaseModal, inAppPurchaseModalDesign, productsDetails)
        setPurchaseButton(inAppPurchaseModal, inAppPurchaseModalDesign, hostActivity)
    }

    /**
     * Each color comes from the design via getByTheme, resolved against the root view's context.
     * The premium title and the premium column border share secondaryAccentColor as their
     * background tint.
     */
    private fun setTitles(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign
    ) {
        val context = viewBinding.root.context
        with(viewBinding.inAppPurchaseModalFragmentTitle) {
            text = inAppPurchaseModal.headline
            setTextColor(inAppPurchaseModalDesign.primaryTextColor.getByTheme(context))
        }

        viewBinding.inAppPurchaseModalFragmentFeaturesTitle
            .setTextColor(inAppPurchaseModalDesign.secondaryTextColor.getByTheme(context))

        viewBinding.inAppPurchaseModalFragmentFreeTitle
            .setTextColor(inAppPurchaseModalDesign.secondaryTextColor.getByTheme(context))

        with(viewBinding.inAppPurchaseModalFragmentPremiumTitle) {
            setTextColor(inAppPurchaseModalDesign.highlightTextColor.getByTheme(context))
            backgroundTintList = ColorStateList.valueOf(
                inAppPurchaseModalDesign.secondaryAccentColor.getByTheme(context)
            )
        }

        viewBinding.inAppPurchaseModalFragmentPremiumColumnBorder.backgroundTintList =
            ColorStateList.valueOf(
                inAppPurchaseModalDesign.secondaryAccentColor.getByTheme(context)
            )
    }

    /**
     * Tracks a skip event with the modal's analytics id, then closes through the base class's
     * handleBackPress.
     */
    private fun setCloseButton(inAppPurchaseModal: InAppPurchaseModal) {
        viewBinding.inAppPurchaseModalFragmentCloseButton
            .setOnClickListener {
                with(Tracked) {
                    Tracked.IAPTable.Events.SkipClicked().screenId(inAppPurchaseModal.analyticsId)
                }.track()
                super.handleBackPress()
            }
    }

    /**
     * The icon and text are shown or made invisible together, based only on whether
     * secureTextResId is set. The text is replaced only when that key resolves to a string.
     * Otherwise it keeps whatever it had.
     */
    private fun setSecureText(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign
    ) {
        viewBinding.inAppPurchaseModalFragmentSecureIcon.apply {
            showOrInvisibleByCondition(inAppPurchaseModal.secureTextResId != null)
            imageTintList = ColorStateList.valueOf(
                inAppPurchaseModalDesign.secondaryTextColor.getByTheme(context)
            )
        }

        viewBinding.inAppPurchaseModalFragmentSecureText.apply {
            showOrInvisibleByCondition(inAppPurchaseModal.secureTextResId != null)
            setTextColor(
                ColorStateList.valueOf(
                    inAppPurchaseModalDesign.secondaryTextColor.getByTheme(context)
                )
            )
        }

        inAppPurchaseModal.secureTextResId?.let { resId ->
            context?.getStringByKey(resId)?.let {
                viewBinding.inAppPurchaseModalFragmentSecureText.text = it
            }
        }
    }


    /**
     * Returns without adding rows when the list is empty or the fragment has no context.
     */
    private fun setFeatureList(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign
    ) {
        val featureList = inAppPurchaseModal.featuresStringResIds
        val context = context

        if (featureList.isEmpty() || context == null) {
            return
        }

        for (featureResId in featureList) {
            // A key that does not resolve to a string is skipped, so the list can have fewer rows
            // than featuresStringResIds has entries.
            val featureText = this.context?.getStringByKey(featureResId) ?: continue

            val featureLayout = InAppPurchaseModalFeatureView(context)
            featureLayout.setSubscriptionFeature(featureText)
            featureLayout.setTextColor(
                inAppPurchaseModalDesign.primaryTextColor.getByTheme(featureLayout.context)
            )
            featureLayout.setFreeTextColor(
                inAppPurchaseModalDesign.secondaryTextColor.getByTheme(featureLayout.context)
            )
            featureLayout.setPremiumBackgroundColor(
                inAppPurchaseModalDesign.secondaryAccentColor.getByTheme(featureLayout.context)
            )
            featureLayout.setPremiumTextColor(
                inAppPurchaseModalDesign.highlightTextColor.getByTheme(featureLayout.context)
            )
            // Rows are appended in the order of featuresStringResIds, into the container that
            // clearPreviews emptied.
            viewBinding.inAppPurchaseModalFragmentFeaturesList.addView(featureLayout)
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it sets the root background color,
     * then loads an image and an animation, each only if the design provides one.
     */
    private fun setBackgroundMedia(inAppPurchaseModalDesign: InAppPurchaseModalDesign) {
        context?.let { contxt ->
            viewBinding.root.setBackgroundColor(
                inAppPurchaseModalDesign.primaryBackgroundColor.getByTheme(contxt)
            )

            inAppPurchaseModalDesign.backgroundImage?.let {
                // The fragment itself is passed as the last argument here, while the animation
                // load below passes the animation view instead.
                WebMediaLoader.load(
                    it,
                    viewBinding.inAppPurchaseModalFragmentBackgroundMedia,
                    contxt,
                    this
                )
            }

            val lottieAnimationView = viewBinding.inAppPurchaseModalFragmentBackgroundAnimation
            inAppPurchaseModalDesign.backgroundAnimation?.let {
                WebMediaLoader.load(
                    it,
                    lottieAnimationView,
                    contxt,
                    lottieAnimationView
                )
                // Playback starts only once the composition has loaded, since playing before that
                // would have nothing to run.
                lottieAnimationView.addLottieOnCompositionLoadedListener {
                    lottieAnimationView.playAnimation()
                }
            }
        }
    }

    /**
     * Returns early when there are no products or no context. Only the first two entries of
     * inAppPurchaseProducts are considered, and a product is skipped when productsDetails has no
     * entry for its productId.
     */
    private fun setProductOptions(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign,
        productsDetails: Map<String, AugmentedSkuDetails>
    ) {
        val productList = inAppPurchaseModal.inAppPurchaseProducts

        if (productList.isEmpty()) {
            return
        }

        val context = context ?: return

        // The index counts every product, including those without store details
        productList.take(2).forEachIndexed { index, product ->
            val productDetails = productsDetails[product.productId] ?: return@forEachIndexed

            // Each product button gets a generated id and carries its AugmentedSkuDetails as its
            // tag. getSelectedProductDetails reads the tag back later.
            val productLayout = InAppPurchaseProductView(context)
            productLayout.id = View.generateViewId()
            productLayout.tag = productDetails
            productLayout.setName(product.name)
            productLayout.setPrice(productDetails.originalSkuDetails.price)
            // Strikethrough-style original price, which is an empty string when the store's
            // original price equals the current price.
            productLayout.setOriginalPrice(resolveOriginalPrice(productDetails))
            productLayout.setHighlight(product.highlightText)
            productLayout.setHighlightTextColor(
                inAppPurchaseModalDesign.highlightTextColor.getByTheme(productLayout.context)
            )
            productLayout.setHighlightBackgroundColor(
                inAppPurchaseModalDesign.primaryAccentColor.getByTheme(productLayout.context)
            )
            productLayout.setTextColor(
                selectedColorInt = inAppPurchaseModalDesign.highlightTextColor.getByTheme(
                    productLayout.context
                ),
                unselectedColorInt = inAppPurchaseModalDesign.auxPrimaryTextColor.getByTheme(
                    productLayout.context
                )
            )
            productLayout.setSelectedBackgroundColor(
                inAppPurchaseModalDesign.secondaryAccentColor.getByTheme(productLayout.context)
            )

            // Width 0 with weight 1 makes the product buttons share the container width equally.
            val layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

            productLayout.layoutParams = layoutParams

            // Acts like a radio group. Each click walks every child in the container, checks the
            // tapped product view and unchecks the others. Spacer views are plain Views and are
            // skipped by the type check.
            productLayout.setOnClickListener { view ->
                viewBinding.inAppPurchaseModalFragmentProductButtonContainer.children.forEach {
                    if (it is InAppPurchaseProductView) {
                        it.isCheck = it == view
                    }
                }
            }

            // A spacer goes before every product button except the one at index 0. Its width is
            // PRODUCT_INTER_SPACE and its height is -1, which is MATCH_PARENT.
            if (index != 0) {
                val frame = View(context)
                frame.layoutParams = LinearLayout.LayoutParams(PRODUCT_INTER_SPACE, -1)
                viewBinding.inAppPurchaseModalFragmentProductButtonContainer.addView(frame)
            }

            viewBinding.inAppPurchaseModalFragmentProductButtonContainer.addView(productLayout)

            // Clicking the button at index 0 runs the listener above, so it starts as the only
            // checked product.
            if (index == 0) {
                productLayout.performClick()
            }
        }
    }

    /**
     * The button text and colors come from the modal and the design. A tap does nothing unless
     * some product button is checked.
     */
    private fun setPurchaseButton(
        inAppPurchaseModal: InAppPurchaseModal,
        inAppPurchaseModalDesign: InAppPurchaseModalDesign,
        hostActivity: FragmentActivity
    ) {
        viewBinding.inAppPurchaseModalFragmentContinueButton.apply {
            text = context?.getStringByKey(inAppPurchaseModal.continueTextResId)
            setTextColor(
                inAppPurchaseModalDesign.highlightTextColor.getByTheme(context)
            )
            backgroundTintList = ColorStateList.valueOf(
                inAppPurchaseModalDesign.primaryAccentColor.getByTheme(context)
            )
            setOnClickListener {
                val productDetails = getSelectedProductDetails() ?: return@setOnClickListener

                doOnPurchaseClicked(inAppPurchaseModal, productDetails, hostActivity)
            }
        }
    }

    /**
     * Reports the click, starts the store purchase from the host activity and shows the loading
     * indicator. Both listener callbacks hide that indicator again.
     */
    private fun doOnPurchaseClicked(
        inAppPurchaseModal: InAppPurchaseModal,
        productDetails: AugmentedSkuDetails,
        hostActivity: FragmentActivity
    ) {
        viewModel.reportBuyButtonClicked(inAppPurchaseModal, productDetails.originalSkuDetails)
        viewModel.purchaseItem(productDetails.originalSkuDetails, hostActivity)
        viewBinding.inAppPurchaseModalFragmentLoading.show()
    }

    //endregion

    //region Private helpers

    private fun resolveOriginalPrice(productDetails: AugmentedSkuDetails): String {
        val originalSkuDetails = productDetails.originalSkuDetails
        return if (originalSkuDetails.originalPrice == originalSkuDetails.price) {
            ""
        } else {
            originalSkuDetails.originalPrice
        }
    }

    /**
     * Returns the tag of the first checked child. It returns null when nothing is checked or when
     * the tag is not AugmentedSkuDetails.
     */
    private fun getSelectedProductDetails(): AugmentedSkuDetails? {
        return viewBinding.inAppPurchaseModalFragmentProductButtonContainer.children.find { (it as? InAppPurchaseProductView)?.isCheck == true }?.tag as? AugmentedSkuDetails
    }

    /**
     * Sends both outcomes to this fragment's own handlers. The failure path ignores the purchase
     * list and passes on only the billing error code.
     */
    private fun createPurchasedItemsListener() =
        object : IPurchasesRepository.IPurchasedItemsListener {
            override fun onPurchasedItems(purchases: List<Purchase>) {
                onSuccessfulPurchase()
            }

            override fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
                this@InAppPurchaseModalFragment.onFailedToPurchaseItems(errorCode)
            }
        }

    /**
     * Hides the close button, so the success panel's continue button is the remaining way out
     * shown here. It also asks the view model to reload weather data for saved locations and
     * tracks success with the plan type, when one is found.
     */
    private fun onSuccessfulPurchase() {
        viewBinding.inAppPurchaseModalFragmentCloseButton.hide()
        viewModel.loadWeatherDataForAllSavedLocations()
        viewBinding.inAppPurchaseModalFragmentSuccessContainer.root.show()
        viewBinding.inAppPurchaseModalFragmentLoading.hide()
        // Reads the plan type from the product still checked on screen. With no checked product,
        // the view model receives null, and planType is added only when the result is non-null.
        val selectedPlanType = viewModel.getPlanTypeForSkuDetails(getSelectedProductDetails())
        Tracked.IAPTable.Events.Success()
            .also { event -> if (selectedPlanType != null) with(Tracked) { event.planType(selectedPlanType) } }
            .track()
    }

    /**
     * Hides the loading indicator and leaves the modal open, so the user can choose again.
     */
    private fun onFailedToPurchaseItems(errorCode: Int) {
        viewBinding.inAppPurchaseModalFragmentLoading.hide()
        val selectedPlanType = viewModel.getPlanTypeForSkuDetails(getSelectedProductDetails())
        // A user cancellation is tracked as Cancelled. Every other error code is tracked as
        // PurchaseFailed.
        if (errorCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Tracked.IAPTable.Events.Cancelled()
                .also { event -> if (selectedPlanType != null) with(Tracked) { event.planType(selectedPlanType) } }
                .track()
        } else {
            Tracked.IAPTable.Events.PurchaseFailed()
                .also { event -> if (selectedPlanType != null) with(Tracked) { event.planType(selectedPlanType) } }
                .track()
        }
    }

    /**
     * Pops this fragment through its own NavController.
     */
    private fun popFragment() {
        findNavController().popBackStack()
    }


    //endregion
}
