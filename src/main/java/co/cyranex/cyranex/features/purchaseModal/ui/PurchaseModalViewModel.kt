/*
 * Connects the purchase modal screen to the purchases use case. It narrows the available
 * subscription SKUs to the modal's own products, forwards purchase requests and listener
 * registration, reports buy-button clicks to analytics, and reloads weather for saved locations.
 * getAvailableForPurchaseProductsDetails maps the use case's SKU LiveData through mapSuccess in
 * viewModelScope into a map keyed by product id. Products with no matching SKU are left out of
 * that map. purchaseItem returns nothing, so results reach the screen only through listeners
 * registered with addPurchasedItemsListener.
 */
package co.cyranex.cyranex.features.purchaseModal.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.purchaseModal.domain.PurchaseModal
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.purchases.data.CyraNexSubscriptions
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.cyranex.utils.extensions.mapSuccess
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * Keeps no state of its own beyond the injected use cases, so every call delegates straight to
 * them.
 */
class PurchaseModalViewModel(
    private val purchasesUseCase: IPurchasesUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : ViewModel() {
    /**
     * @return available for purchase products
     */
    fun getAvailableForPurchaseProductsDetails(purchaseModal: PurchaseModal): LiveData<StatefulData<Map<String, AugmentedSkuDetails>>> =
        purchasesUseCase.availableSubscriptionsSkus.mapSuccess(viewModelScope) { availableSubscriptionsSkus: List<AugmentedSkuDetails> ->
            purchaseModalProductsDetails(availableSubscriptionsSkus, purchaseModal)
        }

    /**
     * The modal's products that are available, keyed by product id.
     */
    private fun purchaseModalProductsDetails(
        availableSubscriptionsSkus: List<AugmentedSkuDetails>,
        purchaseModal: PurchaseModal
    ): Map<String, AugmentedSkuDetails> = purchaseModal.products.mapNotNull { productOption ->
        availableSubscriptionsSkus.firstOrNull { it.originalSkuDetails.sku == productOption.productId }
            ?.let { productOption.productId to it }
    }.toMap()

    /**
     * Reloads the weather data of the selected location and of all other saved locations, ignoring existing data
     */
    fun loadWeatherDataForAllSavedLocations() {
        // The selected location is reloaded here and the other saved locations are reloaded by the
        // next call, which excludes it. Together they cover all saved locations without loading
        // the selected one twice. Both calls pass IgnoreExisting along with a reason label.
        selectedLocationUseCase.loadData(
            "weather for selected location due to successful purchase (PurchaseModal)",
            ExistingDataReadPolicy.IgnoreExisting
        )
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation(
            "weather for saved locations due to successful purchase (PurchaseModal)",
            ExistingDataReadPolicy.IgnoreExisting
        )
    }

    /**
     * Registers a listener to be notified when items are purchased
     */
    fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        // Each listener added here should later be removed with removePurchasedItemsListener,
        // passing the same instance.
        purchasesUseCase.addPurchasedItemsListener(purchasedItemsListener)
    }

    /**
     * Unregisters a listener from being notified when items are purchased
     */
    fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        purchasesUseCase.removePurchasedItemsListener(purchasedItemsListener)
    }

    /**
     * Purchases a item from IAP. To receive purchased items, please add [IPurchasesRepository.IPurchasedItemsListener]s
     */
    fun purchaseItem(originalSkuDetails: StoreProduct, hostActivity: FragmentActivity) {
        // The fixed "PurchaseModal" label identifies this screen as the origin of the purchase.
        purchasesUseCase.purchaseItem(
            originalSkuDetails,
            hostActivity,
            "PurchaseModal"
        )
    }

    /**
     * Reports selection of an item option within a [PurchaseModal]
     */
    fun reportBuyButtonClicked(purchaseModal: PurchaseModal, productSkuDetails: StoreProduct) {
        with(Tracked) {
            // The screen id comes from the modal's analyticsId, and the plan type is looked up
            // from the purchased item's sku.
            Tracked.IAP.Events.BuyButtonClicked()
                .screenId(purchaseModal.analyticsId)
                .planType(CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(productSkuDetails.sku))
                .track()
        }
    }
}
