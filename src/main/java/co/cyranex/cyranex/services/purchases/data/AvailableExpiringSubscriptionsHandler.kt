package co.cyranex.cyranex.services.purchases.data

import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putError
import com.android.billingclient.api.SkuDetails

private class AvailableExpiringSubscriptionsHandler(
    private val repository: PurchasesRepository
) : (StatefulData<List<SkuDetails>>) -> Unit {
    /**
     * An error still triggers the purchased query with an empty list, so purchases are fetched
     * without SKU details. Other states are ignored.
     */
    override fun invoke(data: StatefulData<List<SkuDetails>>) {
        when (data) {
            is StatefulData.Success -> {
                // Query for purchased expiring subscriptions
                repository.queryPurchasedExpiringSubscriptions(data.data)
            }
            is StatefulData.Error -> {
                // Put the error
                repository.availableExpiringSubscriptionsSkus.putError(data.throwable)
                // Query for purchased expiring subscriptions even if there was an error
                repository.queryPurchasedExpiringSubscriptions(emptyList())
            }
            else -> {}
        }
    }
}
