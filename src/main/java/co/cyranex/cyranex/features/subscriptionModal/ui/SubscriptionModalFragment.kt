/*
 * Shows a subscription offer screen built from a SubscriptionModal passed in the navigation
 * arguments, priced from the billing SKU details that the view model supplies. After the view
 * exists, the fragment observes the available subscriptions once and picks the purchasable one. It
 * then registers a purchase listener and fills the title, buttons, feature rows, media, prices and
 * discount, using colors parsed from hex strings with resource fallbacks. The buy button starts a
 * purchase through the view model, and the result comes back through the listener. The status bar
 * is made transparent during setup and restored in onDestroyView, where the listener is also
 * removed.
 */
package co.cyranex.cyranex.features.subscriptionModal.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSubscriptionModalBinding
import co.cyranex.cyranex.features.subscriptionModal.di.ISubscriptionModalInjectable
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionModal
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.purchases.data.CyraNexSubscriptions
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.SubscriptionFeatureView
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.tryParseColorOrDefault
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt
import org.rewedigital.katana.androidx.viewmodel.viewModel

class SubscriptionModalFragment : CyraNexFragment(), ISubscriptionModalInjectable {
    private val viewModel: SubscriptionModalViewModel by viewModel()

    private lateinit var viewBinding: FragmentSubscriptionModalBinding

    /**
     * These hold the window's values from before setTransparentStatusBar overwrote them. They stay
     * null if setup never reached that point, and revertTransparentStatusBar then leaves
     * visibility and color as they are.
     */
    private var previousDecorViewSystemUiVisibility: Int? = null
    private var previousStatusBarColor: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSubscriptionModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one that open puts in the bundle.
        val subscriptionModal = arguments?.getParcelable<SubscriptionModal>("SubscriptionModal")

        // Without a modal there is nothing to render, so the screen is left at once and no
        // listener or status bar change is made.
        if (subscriptionModal == null) {
            // There is an app flow error
            handleBackPress()
            return
        }

        observeAvailableSubscriptions(subscriptionModal)
    }

    override fun onDestroyView() {
        // The listener is removed before the view goes away because its callbacks use viewBinding
        // and the nav controller.
        unRegisterPurchasedItemsListener()

        revertTransparentStatusBar()

        super.onDestroyView()
    }

    private fun registerPurchasedItemsListener() {
        viewModel.addPurchasedItemsListener(purchasedItemsListener)
    }

    private fun unRegisterPurchasedItemsListener() {
        viewModel.removePurchasedItemsListener(purchasedItemsListener)
    }

    /**
     * The listener is held in a field so the same instance is passed to both add and remove. Both
     * callbacks ignore the purchase list and error code and only switch on success or failure.
     */
    private val purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener =
            object : IPurchasesRepository.IPurchasedItemsListener {
                override fun onPurchasedItems(purchases: List<Purchase>) {
                    this@SubscriptionModalFragment.onSuccessfulPurchase()
                }

                override fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
                    this@SubscriptionModalFragment.onFailedToPurchaseItems()
                }
            }

    private fun observeAvailableSubscriptions(subscriptionModal: SubscriptionModal) {
        val availableSubscriptionsLiveData = viewModel.availableSubscriptions

        // Success goes on to build the screen, Error is logged and leaves the screen, and Loading
        // does nothing.
        availableSubscriptionsLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> loadSubscriptionDetails(it.data, subscriptionModal)
                is StatefulData.Error -> {
                    LoggerFactory.get.error("SubscriptionModalFragment", "Failed to get available subscriptions - ${it.throwable}")
                    handleBackPress()
                }
                is StatefulData.Loading -> Unit
            }
        }
    }

    private fun loadSubscriptionDetails(availableSubscriptions: List<AugmentedSkuDetails>,
                                        subscriptionModal: SubscriptionModal) {
        // A null result means the view model found no subscription available for purchase for this
        // modal. There is nothing to sell, so the screen is left.
        val subscriptionDetails = viewModel.getAvailableForPurchaseSubscription(availableSubscriptions, subscriptionModal)

        if (subscriptionDetails == null) {
            handleBackPress()
            return
        }

        // The activity is captured here as non-null because the purchase flow started by the buy
        // button needs a FragmentActivity.
        val hostActivity = activity

        if (hostActivity == null) {
            handleBackPress()
            return
        }

        // The screen-view event is tagged with the modal's analytics id and a plan type derived
        // from the SKU id, the same pair used by the click events below.
        with(Tracked) {
            Tracked.IAP.Screens.Main().screenId(subscriptionModal.analyticsId)
                .planType(CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(subscriptionDetails.originalSkuDetails.sku))
        }.track()

        // The listener is registered before the buy button gets its click handler, so a purchase
        // cannot start without someone listening for its result.
        registerPurchasedItemsListener()

        setupSubscriptionModalViews(subscriptionModal, subscriptionDetails, hostActivity)
    }

    @SuppressLint("SetTextI18n")
    private fun setupSubscriptionModalViews(subscriptionModal: SubscriptionModal,
                                            subscriptionDetails: AugmentedSkuDetails,
                                            hostActivity: FragmentActivity) {
        // The status bar and background are set first so the content lays out under a transparent
        // bar on the modal's gradient.
        setTransparentStatusBar()
        setBackgroundColor(subscriptionModal)

        setTitle(subscriptionModal)
        setDismissButton(subscriptionModal, subscriptionDetails)
        setButton(subscriptionModal, subscriptionDetails, hostActivity)

        setFeatureList(subscriptionModal)

        setTopMedia(subscriptionModal)
        setBottomMedia(subscriptionModal)

        setPrices(subscriptionModal, subscriptionDetails)
    }

    /**
     * The translucent flag is cleared and system-bar background drawing is enabled so that
     * statusBarColor takes effect. The layout-fullscreen flag lets the content draw under the bar.
     * The previous visibility and color are saved just before each is overwritten.
     */
    private fun setTransparentStatusBar() {
        activity?.window?.apply {
            clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            previousDecorViewSystemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            previousStatusBarColor = statusBarColor
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun revertTransparentStatusBar() {
        activity?.window?.apply {
            // Only values that were saved are restored, and the translucent flag stays cleared.
            clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
            previousDecorViewSystemUiVisibility?.let { decorView.systemUiVisibility = it }
            previousStatusBarColor?.let { statusBarColor = it }
        }
    }

    private fun setTopMedia(subscriptionModal: SubscriptionModal) {
        // A null context, as after detach, skips loading the top media.
        context?.let {
            WebMediaLoader.load(
                    subscriptionModal.topMedia,
                    viewBinding.subscriptionModalFragmentTopMedia,
                    it,
                    this
            )
        }
    }

    private fun setBackgroundColor(subscriptionModal: SubscriptionModal) {
        val defaultColor = getColor(co.cyranex.cyranex.R.color.Background_Primary)

        // Each hex string becomes one gradient stop from top to bottom in list order, and an
        // unparsable entry falls back to Background_Primary. For example, ["#FF0000", "bad"] gives
        // a gradient from red to Background_Primary.
        val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                subscriptionModal.backgroundColorsHex
                        .map { it.colorHex.tryParseColorOrDefault(defaultColor) }
                        .toIntArray())

        viewBinding.root.background = gd
    }

    private fun setPrices(subscriptionModal: SubscriptionModal, subscriptionDetails: AugmentedSkuDetails) {
        val originalSubscriptionDetails = subscriptionDetails.originalSkuDetails
        // A null or empty introductory price means no promotion. Every promotional element below
        // is shown or hidden on that one test.
        val introductoryPrice = originalSubscriptionDetails.introductoryPrice

        viewBinding.subscriptionModalFragmentOriginalPrice.apply {
            text = originalSubscriptionDetails.originalPrice
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))

            // We strike through the original price only in case we have an introductory price
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            showOrHideByCondition(!introductoryPrice.isNullOrEmpty())
        }

        // The promotion's old-price text comes from the modal rather than the SKU, and it is shown
        // under the same condition as the struck-through price.
        viewBinding.subscriptionModalFragmentPromotionOriginalPrice.apply {
            text = subscriptionModal.promotionOldPriceText
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))

            showOrHideByCondition(!introductoryPrice.isNullOrEmpty())
        }

        viewBinding.subscriptionModalFragmentPrice.apply {
            // With an introductory price of "$2.99" and a regular price of "$4.99", this shows
            // "$2.99", and the struck-through original price appears above it. With no
            // introductory price, only "$4.99" shows.
            text = if (introductoryPrice.isNullOrEmpty()) originalSubscriptionDetails.price else introductoryPrice
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))
        }

        viewBinding.subscriptionModalFragmentPriceBillingPeriod.apply {
            // The text is printed after the price, so "month" reads as "$2.99 / month".
            text = " / ${subscriptionModal.billingPeriodText}"
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))
        }

        viewBinding.subscriptionModalFragmentBillingPeriodDescription.apply {
            text = subscriptionModal.billingPeriodDescriptionText
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))
        }

        setDiscountIfNeeded(subscriptionModal, subscriptionDetails)
    }

    private fun setDiscountIfNeeded(subscriptionModal: SubscriptionModal, subscriptionDetails: AugmentedSkuDetails) {
        val originalSubscriptionDetails = subscriptionDetails.originalSkuDetails
        val introductoryPrice = originalSubscriptionDetails.introductoryPrice

        if (introductoryPrice.isNullOrEmpty()) {
            viewBinding.subscriptionModalFragmentDiscount.hide()

            // There is no discount
            return
        }

        viewBinding.subscriptionModalFragmentDiscount.apply {
            // The difference is turned into a Double before dividing so the percentage is not cut
            // off by Long division. For example, an original price of 10,000,000 micros and an
            // introductory price of 7,500,000 give 2,500,000 / 10,000,000 * 100 = 25.0.
            val discount = (originalSubscriptionDetails.originalPriceAmountMicros - originalSubscriptionDetails.introductoryPriceAmountMicros).toDouble() /
                    originalSubscriptionDetails.originalPriceAmountMicros * 100

            // With a prefix of "Save", 25.0 is rounded and shown as "Save 25%!".
            text = "${subscriptionModal.discountPrefixText} ${discount.roundToInt()}%!"

            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))
        }
    }

    private fun setBottomMedia(subscriptionModal: SubscriptionModal) {
        viewBinding.subscriptionModalFragmentBottomMedia.apply {
            val context = this.context ?: return

            WebMediaLoader.load(
                    subscriptionModal.bottomMedia,
                    this,
                    context,
                    this
            )

            // Only show the bottom media while it has at least its designed height
            viewTreeObserver.addOnGlobalLayoutListener {
                if (height < resources.getDimension(R.dimen.subscription_bottom_media_height)) {
                    hide()
                } else {
                    show()
                }
            }
        }
    }

    private fun setFeatureList(subscriptionModal: SubscriptionModal) {
        val featureList = subscriptionModal.featureList
        val context = context ?: return

        if (subscriptionModal.featureList.isEmpty()) {
            // There are no features to show
            return
        }

        // The text color is parsed once and shared by every feature row.
        val textColor = subscriptionModal.getTextColor()

        featureList.forEachIndexed { index, subscriptionFeature ->
            val view = SubscriptionFeatureView(context).also {
                it.setSubscriptionFeature(subscriptionFeature, textColor)

                if (index != 0) {
                    // Top padding for all elements except the first one
                    it.setPadding(0, resources.getDimensionPixelSize(R.dimen.subscription_feature_top_padding), 0, 0)
                }
            }

            viewBinding.subscriptionModalFragmentFeatureContainer.addView(view)
        }
    }

    private fun setDismissButton(subscriptionModal: SubscriptionModal, subscriptionDetails: AugmentedSkuDetails) {
        viewBinding.subscriptionModalFragmentDismissButton.apply {
            text = subscriptionModal.dismissText
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))

            // Skipping first records SkipClicked with the same screen id and plan type as the
            // screen event, then leaves the screen.
            setOnClickListener {
                with(Tracked) {
                    Tracked.IAP.Events.SkipClicked().screenId(subscriptionModal.analyticsId)
                        .planType(CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(subscriptionDetails.originalSkuDetails.sku))
                }.track()

                handleBackPress()
            }
        }
    }

    private fun setTitle(subscriptionModal: SubscriptionModal) {
        viewBinding.subscriptionModalFragmentTitle.apply {
            text = subscriptionModal.title
            setTextColor(subscriptionModal.textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary)))
        }
    }

    private fun setButton(subscriptionModal: SubscriptionModal, subscriptionDetails: AugmentedSkuDetails, hostActivity: FragmentActivity) {
        viewBinding.subscriptionModalFragmentButton.apply {
            text = subscriptionModal.buttonText

            // The button uses separate hex fields for its tint and its text. They fall back to
            // colorBackgroundPrimary and colorOnPrimaryBackground rather than the primary text
            // color.
            backgroundTintList = ColorStateList.valueOf(subscriptionModal.buttonColorHex.tryParseColorOrDefault(getColor(R.color.colorBackgroundPrimary)))
            setTextColor(subscriptionModal.buttonTextColorHex.tryParseColorOrDefault(getColor(R.color.colorOnPrimaryBackground)))

            setOnClickListener {
                with(Tracked) {
                    Tracked.IAP.Events.BuyButtonClicked().screenId(subscriptionModal.analyticsId)
                        .planType(CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(subscriptionDetails.originalSkuDetails.sku))
                }.track()

                // This only starts the purchase. The outcome reaches onSuccessfulPurchase or
                // onFailedToPurchaseItems through purchasedItemsListener.
                viewModel.purchaseItem(subscriptionDetails.originalSkuDetails, hostActivity)
            }
        }
    }

    private fun onSuccessfulPurchase() {
        // The snackbar is anchored to the buy button and lasts 5000 ms. It is shown before the
        // modal is popped.
        Snackbar.make(
                viewBinding.subscriptionModalFragmentButton,
                R.string.inapppurchases_purchasesuccess,
                5000
        ).show()

        // The purchase was successful, reload the data for all saved locations
        viewModel.loadWeatherDataForAllSavedLocations()

        // Dismiss the sheet
        popFragment()
    }

    /**
     * On failure only a message is shown and the modal stays open, so the buy button can be
     * pressed again.
     */
    private fun onFailedToPurchaseItems() {
        Snackbar.make(
                viewBinding.subscriptionModalFragmentButton,
                co.cyranex.cyranex.R.string.inapppurchases_purchasefailure,
                5000)
                .show()
    }

    private fun popFragment() {
        // A successful purchase leaves by popping the nav back stack, unlike the dismiss and error
        // paths, which use handleBackPress.
        findNavController().popBackStack()
    }

    /**
     * The text-color fallback here is the same one the setters above repeat inline.
     */
    private fun SubscriptionModal.getTextColor(): Int =
            textColorHex.tryParseColorOrDefault(getColor(R.color.colorTextPrimary))

    companion object {
        // The modal travels under the "SubscriptionModal" key that onViewCreated reads. It opens
        // with the slide-from-bottom navigation options.
        fun open(hostFragment: Fragment, subscriptionModal: SubscriptionModal) {
            NavHostFragment.findNavController(hostFragment).navigate(
                    R.id.subscriptionModalFragment,
                    bundleOf("SubscriptionModal" to subscriptionModal),
                    NavigationUtils.slideFromBottomNavOptions)
        }
    }
}
