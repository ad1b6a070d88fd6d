/*
 * Backs the in-app purchase modal: it matches the modal's offered product ids against the
 * available subscription SKUs, passes purchases and purchased-item listeners to the purchases use
 * case, reloads weather for every location after a purchase, and reports buy clicks to analytics.
 * It keeps no state beyond its injected use cases.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentActivity
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseModal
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

class InAppPurchaseModalViewModel(
    private val purchasesUseCase: IPurchasesUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase) : ViewModel() {

    /**
     * Each modal offers only the product ids of its options, keyed by product id. Ids missing from
     * the available SKUs are simply absent, so the map may be empty.
     */
    fun getAvailableForPurchaseProductsDetails(inAppPurchaseModal: InAppPurchaseModal) : LiveData<StatefulData<Map<String, AugmentedSkuDetails>>> = purchasesUseCase.availableSubscriptionsSkus.mapSuccess(viewModelScope) { availableSkus ->
        inAppPurchaseModal.inAppPurchaseProducts.mapNotNull { product ->
            availableSkus.firstOrNull { it.originalSkuDetails.sku == product.productId }?.let { product.productId to it }
        }.toMap()
    }

    /**
     * Both loads pass IgnoreExisting, so data is fetched again instead of being reused from
     * storage. The selected location is loaded on its own and the saved-locations call excludes
     * it, so no location is requested twice. The strings only label each request.
     */
    fun loadWeatherDataForAllSavedLocations(){
        selectedLocationUseCase.loadData("weather for selected location due to successful purchase (InAppPurchaseModal)", ExistingDataReadPolicy.IgnoreExisting)
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation("weather for saved locations due to successful purchase (InAppPurchaseModal)", ExistingDataReadPolicy.IgnoreExisting)
    }

    fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) = purchasesUseCase.addPurchasedItemsListener(purchasedItemsListener)

    fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) = purchasesUseCase.removePurchasedItemsListener(purchasedItemsListener)

    /**
     * The purchase is tagged with the source name "IAPTableModal", and the host activity is passed
     * through to the use case along with the product.
     */
    fun purchaseItem(originalSkuDetails: StoreProduct, hostActivity: FragmentActivity) = purchasesUseCase.purchaseItem(originalSkuDetails, hostActivity, "IAPTableModal")

    fun reportBuyButtonClicked(inAppPurchaseModal: InAppPurchaseModal, productSkuDetails: StoreProduct)
    {
        with(Tracked) {
            // screenId comes from the modal, so the event records which modal was open. The plan
            // type comes from the product's sku through the same mapping that
            // getPlanTypeForSkuDetails uses.
            Tracked.IAPTable.Events.BuyButtonClicked()
                .screenId(inAppPurchaseModal.analyticsId)
                .planType(CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(productSkuDetails.sku))
                .track()
        }
    }

    /**
     * Returns null without calling the mapping when the details or their sku are null.
     */
    fun getPlanTypeForSkuDetails(productSkuDetails: AugmentedSkuDetails?): String?{
        return productSkuDetails?.originalSkuDetails?.sku?.let { CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(it) }
    }
}
