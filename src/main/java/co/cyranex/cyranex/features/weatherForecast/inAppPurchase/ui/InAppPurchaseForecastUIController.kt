/*
 * Drives the in-app purchase cards on the weather forecast screen: it builds card views, pushes
 * the view model's card data and visibility into every card it has built, and sends a buy click
 * either to a purchase table modal or to a direct purchase. The card design is read from remote
 * config once, lazily, and applied to each new card. A purchase listener, added in setup and
 * removed in dispose, tracks success or failure only when the result follows a direct purchase
 * click. Data and visibility reach only cards already in the list when a value is handled.
 */
package co.cyranex.cyranex.features.weatherForecast.inAppPurchase.ui

import android.app.Activity
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseProduct
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenInAppPurchaseTableModalActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.launchAndForgetIn
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.InAppPurchaseCard
import co.cyranex.cyranex.views.extensions.SnackbarUtils
import co.cyranex.core.extensions.showOrHideByCondition
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.rewedigital.katana.KatanaTrait
import org.rewedigital.katana.androidx.viewmodel.viewModel

class InAppPurchaseForecastUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {

    /**
     * A getter, so it is re-read on each access and is null once the fragment is gone.
     */
    private val weatherForecastFragmentViewLifecycleScope
        get() = weatherForecastFragment?.viewLifecycleScope

    private val viewModel by (weatherForecastFragment as KatanaTrait).viewModel<InAppPurchaseForecastViewModel>()

    private val inAppPurchaseForecastListener by lazy { createInAppPurchaseCardListener() }

    /**
     * Computed on first card creation; if remote config or context is missing then, null is cached
     * and every card keeps its default design.
     */
    private val cardDesignUIModel by lazy { createCardDesignUIModel() }

    // Every created card view, updated with the card data and visibility

    private val inAppPurchaseCardViews = mutableListOf<InAppPurchaseCard>()

    /**
     * Set by the direct purchase path and read and cleared by the purchase listener, so success
     * and failure events are not tracked for the modal path.
     */
    private var didClickDirectPurchase = false
    private val purchasedItemsListener by lazy { createPurchaseItemsListener() }

    //region Setup/Dispose

    fun setupInAppPurchaseUIController() {
        // The same lazy listener instance is passed here and in dispose, so removal matches
        // registration.
        viewModel.addPurchasedItemsListener(purchasedItemsListener)
    }

    fun disposeInAppPurchaseUIController() {
        viewModel.removePurchasedItemsListener(purchasedItemsListener)
    }

    //endregion

    //region Observation

    fun createInAppPurchaseCard(): InAppPurchaseCard? {
        // Without a context, no card is built or added to the list.
        val context = weatherForecastFragment?.context ?: return null
        val card = InAppPurchaseCard(context)
        cardDesignUIModel?.let { card.setCardDesign(it) }
        card.listener = inAppPurchaseForecastListener
        // Kept so later data and visibility updates reach this card; nothing here removes cards
        // from the list.
        inAppPurchaseCardViews.add(card)
        return card
    }

    fun observeInAppPurchaseCards() {
        // Without a view lifecycle scope, neither flow is collected.
        val coroutineScope = weatherForecastFragmentViewLifecycleScope ?: return

        // The empty catch ends this collection quietly on an error instead of throwing.
        viewModel.cardData
            .onEach { handleInAppPurchaseCardData(it) }
            .catch { }
            .launchAndForgetIn(coroutineScope)

        viewModel.showCard
            .onEach { showOrHideInAppPurchaseCards(it) }
            .catch { }
            .launchAndForgetIn(coroutineScope)
    }

    private fun handleInAppPurchaseCardData(statefulCardData: InAppPurchaseCard.CardDataUIModel?) {
        // Null data is ignored, so cards keep whatever data they last had.
        statefulCardData ?: return
        if (statefulCardData is InAppPurchaseCard.CardDataUIModel) setDataToCards(statefulCardData)
    }

    private fun setDataToCards(cardDataUIModel: InAppPurchaseCard.CardDataUIModel) {
        inAppPurchaseCardViews.forEach { it.setCardData(cardDataUIModel) }
    }

    private fun showOrHideInAppPurchaseCards(shouldShow: Boolean) {
        inAppPurchaseCardViews.forEach { it.showOrHideByCondition(shouldShow) }
    }

    //endregion

    //region User Interactions

    private fun createInAppPurchaseCardListener() = object :
        InAppPurchaseCard.InAppPurchaseCardListener {
        override fun onPurchaseClick(product: InAppPurchaseProduct) {
            Tracked.IAPCard.Events.BuyButtonClicked().track()

            // The modal opens only when config explicitly sets shouldOpenModal to true; missing
            // config, missing card data or false all lead to a direct purchase.
            val shouldOpenModal = RemoteConfigManager.config.tryGetInAppPurchaseModalBlocking()
                ?.cardData?.shouldOpenModal == true

            if (shouldOpenModal) { // IAP Table
                // If the fragment is gone, the click does nothing more after tracking.
                ActionInvoker.invoke(
                    OpenInAppPurchaseTableModalActionMatcher.createScheme(),
                    weatherForecastFragment ?: return,
                )
            } else { // Direct Purchase
                didClickDirectPurchase = true

                val hostActivity = weatherForecastFragment?.activity ?: return
                // The callback shows the error only when isPurchased is false; success shows
                // nothing here.
                viewModel.purchaseItem(hostActivity) { isPurchased ->
                    if (!isPurchased) { // Show error only if failed to purchase
                        showErrorPurchasingToast(hostActivity)
                    }
                }
            }
        }
    }

    private fun showErrorPurchasingToast(hostActivity: Activity) {
        SnackbarUtils.showSnackbar(
            hostActivity,
            R.string.inapppurchases_purchasefailure,
            0,
            "InAppPurchaseForecastUIController",
        )
    }

    //endregion

    //region Styling

    private fun createCardDesignUIModel(): InAppPurchaseCard.CardDesignUIModel? {
        val remoteConfigCardDesign =
            RemoteConfigManager.config.tryGetInAppPurchaseModalDesign() ?: return null
        val context = weatherForecastFragment?.context ?: return null

        // Primary text color serves headline and features, secondary serves titles and free, and
        // highlight text serves premium and highlight; each is resolved for the current theme
        // through the context.
        return InAppPurchaseCard.CardDesignUIModel(
            headlineColor = remoteConfigCardDesign.primaryTextColor.getByTheme(context),
            titlesColor = remoteConfigCardDesign.secondaryTextColor.getByTheme(context),
            featuresColor = remoteConfigCardDesign.primaryTextColor.getByTheme(context),
            freeColor = remoteConfigCardDesign.secondaryTextColor.getByTheme(context),
            premiumColor = remoteConfigCardDesign.highlightTextColor.getByTheme(context),
            premiumBackground = remoteConfigCardDesign.secondaryAccentColor.getByTheme(
                context
            ),
            highlightColor = remoteConfigCardDesign.highlightTextColor.getByTheme(context),
            highlightBackground = remoteConfigCardDesign.primaryAccentColor.getByTheme(context),
        )
    }

    //endregion

    //region Utils

    private fun createPurchaseItemsListener() = object :
        IPurchasesRepository.IPurchasedItemsListener {
        override fun onPurchasedItems(purchases: List<Purchase>) {
            // The flag is cleared whatever its value, so one direct click yields at most one
            // success or failed event.
            if (didClickDirectPurchase) Tracked.IAPCard.Events.Success().track()
            didClickDirectPurchase = false
        }

        override fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
            if (didClickDirectPurchase) Tracked.IAPCard.Events.Failed().track()
            didClickDirectPurchase = false
        }
    }

    //endregion
}
