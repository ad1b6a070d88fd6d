/*
 * Shows a paged bottom sheet that rotates through purchase pages for one subscription plan and
 * sends analytics for its display, page changes, buy clicks and dismissal. The static show sets
 * the starting page and referrer before the sheet is attached. onCreate then passes the referrer
 * to the view model and reports the display, and onViewCreated wires up swipe tracking, the price
 * text, the ViewPager2 adapter and the buttons. currentPage and previousPage are shared state: the
 * page callback moves them forward and each analytics event reads currentPage. The dismiss type
 * starts as Button and becomes Swipe only when the sheet reaches the hidden state.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetInAppPurchaseRevolverBinding
import co.cyranex.cyranex.features.inAppPurchaseRevolver.di.IInAppPurchaseRevolverInjectable
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.RevolverPage
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.BottomSheetDismissType
import co.cyranex.cyranex.utils.extensions.displayMetrics
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.extensions.setPosition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt
import org.rewedigital.katana.androidx.viewmodel.viewModel

class InAppPurchaseRevolverSheet: CyranexBottomSheetFragment(), IInAppPurchaseRevolverInjectable {
    companion object {
        /**
         * Page and referrer are assigned straight to fields on the new instance, so they are
         * already set when onCreate reads them.
         */
        fun show(initialPage: RevolverPage, fragment: Fragment, referrer: String?) {
            val sheet = InAppPurchaseRevolverSheet()
            sheet.currentPage = initialPage
            sheet.referrer = referrer
            // Uses the given fragment's parent manager, so the sheet is attached beside that
            // fragment rather than inside it.
            sheet.show(fragment.parentFragmentManager)
        }
    }

    override val tagName = "InAppPurchaseRevolverSheet"

    private val viewModel: InAppPurchaseRevolverViewModel by viewModel()
    /**
     * When true, reportDismissedIfNeeded returns without sending the dismissal event.
     */
    private var didDismissAfterCTAClick = false
    private var previousPage: RevolverPage? = null
    private var referrer: String? = null

    private lateinit var viewBinding: SheetInAppPurchaseRevolverBinding
    /**
     * Starting page only; show replaces it, and the page callback later moves it into
     * previousPage.
     */
    private var currentPage: RevolverPage = RevolverPage.SupremeForecast
    /**
     * Computed once when the instance is built, so later remote config changes don't affect an
     * open sheet.
     */
    private var sheetHeightPercent: Float = resolveSheetHeightPercent()
    /**
     * Built once so the same callback instance is registered on the pager in setAdapter.
     */
    private val onPageChangedListener = createOnPageChangedListener()
    /**
     * Close button, failed purchase launch and missing SKU all dismiss with this value unless a
     * swipe already set Swipe.
     */
    private var bottomSheetDismissType = BottomSheetDismissType.Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before reportRevolverShowed, which reads viewModel.referrer.
        updateRefererIfPossible()
        reportRevolverShowed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetInAppPurchaseRevolverBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBottomSheetSwipeDismissStateListener()
        setCTAClickPurchaseData()
        initRevolver()
        setListeners()
    }

    override fun dismiss() {
        super.dismiss()
        reportDismissedIfNeeded()
    }

    /**
     * Back presses and outside taps arrive here instead of through dismiss, so both paths report.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportDismissedIfNeeded()
    }

    private fun updateRefererIfPossible() {
        // A null referrer leaves the view model's own value untouched.
        referrer?.let {
            viewModel.referrer = it
        }
    }

    private fun addBottomSheetSwipeDismissStateListener() {
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state counts; dragging or settling in other states leaves the
                // dismiss type as it was.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDismissType = BottomSheetDismissType.Swipe
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun reportRevolverShowed() {
        // Without settings or a plan no display event is sent, unlike the other events, which fall
        // back to "unknown".
        viewModel.inAppPurchaseRevolverSettings?.plan?.let {
            with(Tracked) {
                Tracked.IAP.Screens.Revolver()
                    .revolverFeatureID(currentPage.id)
                    .revolverIndex(currentPage.index)
                    .planType(it)
                    .referrer(viewModel.referrer)
                    .track()
            }
        }
    }

    private fun reportDismissedIfNeeded() {
        if (didDismissAfterCTAClick) return

        val plan = viewModel.inAppPurchaseRevolverSettings?.plan ?: "unknown"
        with(Tracked) {
            Tracked.IAP.Events.RevolverDismissed()
                .dismissType(bottomSheetDismissType.id)
                .revolverFeatureID(currentPage.id)
                .previousRevolverFeatureID(previousPage?.id)
                .revolverIndex(currentPage.index)
                .previousRevolverIndex(previousPage?.index)
                .planType(plan)
                .referrer(viewModel.referrer)
                .track()
        }
    }

    // Sheet height is a share of the screen height of the top fragment's context
    private fun show(manager: FragmentManager) {
        // If the manager has no fragments or the last one has no context, nothing is shown.
        // Example: a 2000 px tall screen with a 0.5 share gives a 1000 px sheet.
        manager.fragments.lastOrNull()?.context?.displayMetrics?.let {
            super.show(manager, (it.heightPixels * sheetHeightPercent).roundToInt())
        }
    }

    private fun setCTAClickPurchaseData() {
        // Only the first state delivered is handled; an error, or success without SKU details,
        // logs the plan and closes the sheet.
        viewModel.augmentedSkuDetailsForRevolverPlan.observeOnce(viewLifecycleOwner) { state ->
            if (state is StatefulData.Error || (state is StatefulData.Success && state.data == null)) {
                val plan = viewModel.inAppPurchaseRevolverSettings?.plan ?: "unknown"
                logNoSubscriptionFoundForPlan(plan)
                dismiss()
            }
        }
    }

    private fun logNoSubscriptionFoundForPlan(planSku: String) {
        LoggerFactory.get.error(
            "InAppPurchaseRevolverSheet",
            "Error while creating InAppPurchaseRevolverSheet - no subscription found for plan $planSku in inAppPurchaseRevolverSettings."
        )
    }

    private fun initRevolver() {
        applyRevolverStrings()
        applyRevolverItems()
    }

    private fun applyRevolverStrings() {
        // A second one-shot observer on the same data fills the price line.
        viewModel.augmentedSkuDetailsForRevolverPlan.observeOnce(viewLifecycleOwner) { state ->
            if (state is StatefulData.Success) {
                // On success with no details or no price this ends up null, which leaves the
                // description blank.
                val salesPrice = state.data?.originalSkuDetails
                    ?.price
                    ?.let {
                        // The localized price string is inserted into the description format.
                        getString(R.string.revolver_productdescription_format, it)
                    }

                viewBinding.inAppPurchaseSheetProductDescription.text = salesPrice

            } else if (state is StatefulData.Error) {
                // On error the description is cleared.
                viewBinding.inAppPurchaseSheetProductDescription.text = ""
            }
        }
    }

    private fun applyRevolverItems() {
        setAdapter()
    }

    private fun setAdapter() {
        viewBinding.inAppPurchaseSheetViewPager.apply {
            // The adapter pages over viewModel.items, so currentPage.index must be a valid
            // position in that list.
            adapter = InAppPurchaseRevolverAdapter(viewModel.items)
            // Jumps to the starting page without animation.
            setCurrentItem(currentPage.index, false)
            registerOnPageChangeCallback(onPageChangedListener)
            updatePageIndicator()
        }
    }

    private fun updatePageIndicator() {
        // Dot count follows the item list, and the starting dot matches the page chosen in
        // setAdapter.
        viewBinding.inAppPurchaseSheetStepIndicator.count = viewModel.items.size
        viewBinding.inAppPurchaseSheetStepIndicator.setPosition(currentPage.index)
    }

    private fun setListeners() {
        viewBinding.inAppPurchaseSheetCloseButton.setOnClickListener {
            dismiss()
        }
        viewBinding.inAppPurchaseSheetActionButton.setOnClickListener {
            val plan = viewModel.inAppPurchaseRevolverSettings?.plan ?: "unknown"
            // The callback receives whether the purchase flow opened; a false result shows an
            // error and closes the sheet.
            viewModel.purchaseSubscription(plan, activity) {
                handlePurchaseOpenFail(it)
            }

            // The buy click is tracked right after the purchase request starts, whatever its
            // outcome.
            with(Tracked) {
                Tracked.IAP.Events.RevolverBuyButtonClicked()
                    .revolverFeatureID(currentPage.id)
                    .previousRevolverFeatureID(previousPage?.id)
                    .revolverIndex(currentPage.index)
                    .previousRevolverIndex(previousPage?.index)
                    .planType(plan)
                    .referrer(viewModel.referrer)
                    .track()
            }
        }
    }

    private fun handlePurchaseOpenFail(didSucceed: Boolean) {
        // Don't do anything if the purchase flow opened successfully
        if (didSucceed) return

        // Show an error snackbar if failed
        activity?.window?.decorView
            ?.findViewById<View?>(android.R.id.content)
            ?.let {
                // Attached to the activity's content view, so the message stays visible after the
                // sheet is dismissed.
                Snackbar.make(
                    it,
                    R.string.inapppurchases_errordescription,
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        // Runs only on failure; a successful launch leaves the sheet open.
        dismiss()
    }

    private fun createOnPageChangedListener(): ViewPager2.OnPageChangeCallback {
        return object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Moves the indicator first, then shifts current into previous before the event
                // reads both.
                viewBinding.inAppPurchaseSheetStepIndicator.setPosition(position)
                previousPage = currentPage
                // Pager positions map to RevolverPage.orderedValues, whose order must match
                // viewModel.items. For example, swiping from position 0 to 1 makes page 0 the
                // previous page and page 1 the current page.
                currentPage = RevolverPage.orderedValues[position]
                val plan = viewModel.inAppPurchaseRevolverSettings?.plan ?: "unknown"
                with(Tracked) {
                    Tracked.IAP.Events.RevolverRotate()
                        .revolverFeatureID(currentPage.id)
                        .previousRevolverFeatureID(previousPage?.id)
                        .revolverIndex(currentPage.index)
                        .previousRevolverIndex(previousPage?.index)
                        .planType(plan)
                        .referrer(viewModel.referrer)
                        .track()
                }
            }
        }
    }

    private fun resolveSheetHeightPercent(): Float {
        val height = RemoteConfigManager.config.inAppPurchaseRevolverSettings?.height

        // A missing value or one below half the screen is raised to 0.5, and larger values pass
        // unchanged: 0.3 becomes 0.5, while 0.8 stays 0.8.
        return if (height == null || height < 0.5f) {
            0.5f
        } else {
            height
        }
    }
}
