/*
 * Backs the subscription modal screen by exposing the subscription list from the purchases use
 * case and picking the entry that matches the modal's product id and can still be bought. Listener
 * registration and the purchase launch are passed straight through to the purchases use case, and
 * each purchase is tagged with the "SubscriptionModal" label. After a successful purchase, callers
 * use loadWeatherDataForAllSavedLocations to reload weather for the selected location and then for
 * the remaining saved locations. Each added purchase listener needs a matching remove call.
 */
package co.cyranex.cyranex.features.subscriptionModal.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionModal
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData

class SubscriptionModalViewModel(
    private val purchasesUseCase: IPurchasesUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : ViewModel() {
    val availableSubscriptions: LiveData<StatefulData<List<AugmentedSkuDetails>>> =
        purchasesUseCase.availableSubscriptionsSkus

    /**
     * Returns the first entry whose SKU equals the modal's productId and whose canPurchase is
     * true. It returns null when the list is empty, nothing matches, or the match cannot be
     * purchased.
     */
    fun getAvailableForPurchaseSubscription(
        availableSubscriptions: List<AugmentedSkuDetails>,
        subscriptionModal: SubscriptionModal
    ) = availableSubscriptions.find { subscription ->
        subscription.originalSkuDetails.sku == subscriptionModal.productId && subscription.canPurchase
    }

    fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) =
        purchasesUseCase.addPurchasedItemsListener(purchasedItemsListener)

    fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) =
        purchasesUseCase.removePurchasedItemsListener(purchasedItemsListener)

    /**
     * The fixed "SubscriptionModal" string is passed as the purchase's source label.
     */
    fun purchaseItem(originalSkuDetails: StoreProduct, hostActivity: FragmentActivity) =
        purchasesUseCase.purchaseItem(originalSkuDetails, hostActivity, "SubscriptionModal")

    /**
     * Both loads use IgnoreExisting. The selected location is loaded by the first call, and the
     * second call is given only the other saved locations, so it does not request the selected one
     * again.
     */
    fun loadWeatherDataForAllSavedLocations() {
        selectedLocationUseCase.loadData(
            "weather for selected location due to successful purchase (SubscriptionModal)",
            ExistingDataReadPolicy.IgnoreExisting
        )
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation(
            "weather for saved locations due to successful purchase (SubscriptionModal)",
            ExistingDataReadPolicy.IgnoreExisting
        )
    }
}
