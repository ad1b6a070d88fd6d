/*
 * Acknowledges in-app purchases reported by the Play Store and passes the outcome into the
 * repository. invoke builds an InAppProductsAcknowledger over the purchases and the repository's
 * billing client and observes it with observeOnce. A success saves the acknowledged data together
 * with the available SKUs and notifies only for purchases made just now. An error is logged and
 * pushed into both the available-products and purchased-products flows, and other states are
 * ignored.
 */
package co.cyranex.cyranex.services.purchases.data

import androidx.lifecycle.Observer
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putError
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

private class PlayStorePurchasedInAppProductsProcessor(
    private val playStorePurchasedInAppProductList: List<Purchase>,
    private val repository: PurchasesRepository,
    private val playStoreAvailableInAppProductsSkus: List<SkuDetails>,
    private val isPurchasedJustNow: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Acknowledge the purchased in app products
        InAppProductsAcknowledger(
            playStorePurchasedInAppProductList,
            repository.playStoreBillingClient
        ).observeOnce(Observer { data ->
            when (data) {
                is StatefulData.Success -> {
                    repository.launchSaveAndGetUserPurchasedInAppProducts(
                        data.data,
                        playStoreAvailableInAppProductsSkus
                    )
                    // With the flag false, the purchases are still saved above but
                    // notifyItemsPurchased is not called.
                    if (isPurchasedJustNow) {
                        repository.notifyItemsPurchased(playStorePurchasedInAppProductList)
                    }
                }
                is StatefulData.Error -> {
                    val errorMessage =
                        "Failed to call acknowledge all purchased in app products - ${data.throwable}"
                    LoggerFactory.get.warning("PurchasesRepository", errorMessage)
                    repository.availableInAppProductsSkus.putError(Exception(errorMessage))
                    repository.purchasedInAppProductsFetchFlow.putError(Exception(errorMessage))
                }
                else -> {}
            }
        })
    }
}
