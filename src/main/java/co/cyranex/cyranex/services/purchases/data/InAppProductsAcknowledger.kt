package co.cyranex.cyranex.services.purchases.data

import androidx.lifecycle.MediatorLiveData

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/**
 * Acknowledging consists of an asynchronous call to PlayStore per single `Purchase`. To determine
 * the complete success of all acknowledging calls, this class observes each separate call and
 * determines the aggregated state of all those calls.
 *
 * @constructor constructs the aggregator and receives all in app purchases; purchases that are
 * already acknowledged count as succeeded without being acknowledged again.
 *
 * @param playStorePurchasedInAppProductList all in app purchases made.
 *
 * eg:
 * \\---------------------------------------------------------//
 *      INPUT                                      OUTPUT
 * \\---------------------------------------------------------//
 * all in app products:      --> succeeded products acknowledgement:
 * [                              {
 *      iap-product-1,                iap-product-1
 *      iap-product-2                 iap-product-2
 * ]                              }
 * \\---------------------------------------------------------//
 */
internal class InAppProductsAcknowledger(
    playStorePurchasedInAppProductList: List<Purchase>,
    playStoreBillingClient: IPlayStoreBillingClient
): MediatorLiveData<StatefulData<Set<String>>>() {
    /**
     * One slot per purchase, in input order. Every slot starts as Loading, so the aggregate stays
     * Loading until each call has settled.
     */
    private val listOfStatefulData =
        MutableList<StatefulData<Set<String>>>(playStorePurchasedInAppProductList.size) {
            StatefulData.Loading()
        }

    init {
        // An empty list leaves this class with no value at all, because computeAggregatorState is
        // never called.
        playStorePurchasedInAppProductList.forEachIndexed { index, purchase ->
            if(purchase.isAcknowledged) {
                // An already acknowledged purchase fills its slot at once. The aggregate stays
                // Loading while any later slot is still pending.
                listOfStatefulData[index] = StatefulData.Success(purchase.products.toSet())
                computeAggregatorState()

            } else {
                // The index is passed along so the asynchronous callback writes only its own slot.
                acknowledgePurchase(purchase, playStoreBillingClient, index)
            }
        }
    }

    private fun acknowledgePurchase(
        purchase: Purchase,
        playStoreBillingClient: IPlayStoreBillingClient,
        index: Int
    ) {
        // This only logs. A purchase with several products is still acknowledged, and all its ids
        // are counted.
        logMoreThanSingleSku(purchase)

        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // Each callback settles one slot and then recomputes the aggregate, so the final value
        // comes from whichever callback arrives last.
        playStoreBillingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listOfStatefulData[index] = StatefulData.Success(purchase.products.toSet())

            } else {
                val errorMessage =
                    "Failed to acknowledge purchase with product ids [${
                        purchase.products.joinToString()
                    }]." +
                        "Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}"

                val throwable = Exception(errorMessage)
                // A single failed slot makes the aggregate Error, even when every other purchase
                // succeeded.
                listOfStatefulData[index] = StatefulData.Error(throwable)
            }
            computeAggregatorState()

        }
    }

    private fun logMoreThanSingleSku(purchase: Purchase) {
        if (purchase.products.size > 1) {
            LoggerFactory.get.error(
                "InAppProductsAcknowledger",
                "Expected 1 SKU, received ${purchase.products.size}: ${
                    purchase.products.joinToString()
                }"
            )
        }
    }

    /**
     * Computes the aggregated state of all [listOfStatefulData] and puts it as this value.
     * Items are checked in order:
     *
     * - the first Loading puts Loading, unless the current value is already Loading
     * - the first Error puts that Error
     * - when all items succeeded, the union of their product ids is put as Success
     */
    @Synchronized
    private fun computeAggregatorState() {
        val successProducts = mutableSetOf<String>()

        for(statefulData in listOfStatefulData) {
            // Slots are scanned in order, so an earlier Loading hides a later Error. For example,
            // [Loading, Error] gives Loading.
            when (statefulData) {
                is StatefulData.Loading -> {
                    // This avoids emitting Loading again to observers while already loading.
                    if (value !is StatefulData.Loading) {
                        putValue(StatefulData.Loading())
                    }
                    return
                }

                is StatefulData.Success ->  {
                    successProducts.addAll(statefulData.data)
                }

                is StatefulData.Error -> {
                    putValue(StatefulData.Error(statefulData.throwable))
                    return
                }
            }
        }

        // The result is the union of ids, so duplicates collapse. For example, purchases with {a}
        // and {a, b} give Success {a, b}.
        putValue(StatefulData.Success(successProducts.toSet()))
    }
}
