/*
 * Turns the result of an available in-app products query into the next repository step. On success
 * the fetched SKU details feed the purchased-products query. On error the error is recorded and
 * the purchased query still runs, with an empty list.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putError
import com.android.billingclient.api.SkuDetails

private class AvailableInAppProductsHandler(
    private val repository: PurchasesRepository
) : (StatefulData<List<SkuDetails>>) -> Unit {
    override fun invoke(data: StatefulData<List<SkuDetails>>) {
        when (data) {
            is StatefulData.Success -> {
                repository.queryPurchasedInAppProducts(data.data)
            }
            is StatefulData.Error -> {
                // Put the error
                repository.availableInAppProductsSkus.putError(data.throwable)
                // Query for purchased in app products anyway
                repository.queryPurchasedInAppProducts(emptyList())
            }
            else -> {}
        }
    }
}
