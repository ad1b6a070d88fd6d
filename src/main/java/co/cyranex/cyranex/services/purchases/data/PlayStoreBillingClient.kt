/*
 * Wraps the Play Billing library: it builds and connects a billing client on demand, then loads
 * subscription and one-time product details for the identifiers in remote config into two LiveData
 * holders, each moving through loading, data or error states. Connection runs through the client's
 * callbacks: onBillingSetupFinished starts the catalog fetch, and failures go through
 * onBillingServiceDisconnected, which retries a fixed number of times before publishing errors and
 * ending the connection. Purchase results arrive in onPurchasesUpdated and are forwarded to one
 * registered listener. Purchase queries, billing flow launch and acknowledgement pass straight to
 * the client and need a fetch to have created it first.
 */
package co.cyranex.cyranex.services.purchases.data

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class PlayStoreBillingClient(
    private val appContextProvider: IAppContextProvider
): IPlayStoreBillingClient, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned only in instantiateBillingClientInstanceAndConnect.
     * getPlayStorePurchasedInAppProducts, launchBillingFlow and acknowledgePurchase read it
     * without an initialization check, and reading an unassigned lateinit throws
     * UninitializedPropertyAccessException, so those calls depend on a fetch having run first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Only one listener is held: a later set replaces the earlier one, and with none set the
     * purchase callbacks go nowhere.
     */
    private var playStorePurchasedItemsListener: IPlayStoreBillingClient.IPurchasedItemsListener? = null
    /**
     * onBillingServiceDisconnected increments this before comparing it with 3, so there are at
     * most two retries after the first attempt. For example, 1 becomes 2 and a retry runs, 2
     * becomes 3 and a retry runs, then 3 becomes 4, the client gives up and the count resets to 1.
     */
    private var billingClientConnectRetryNumber = 1 // The retry number starts from 1

    /**
     * Set to loading when a query starts, then to data (possibly an empty list) or an error. On
     * SERVICE_DISCONNECTED it stays in loading until a reconnect triggers another fetch.
     */
    override val playStoreAvailableExpiringSubscriptionsSkus: MutableLiveData<StatefulData<List<StoreProduct>>> = MutableLiveData()
    override val playStoreAvailableInAppProductsSkus: MutableLiveData<StatefulData<List<StoreProduct>>> = MutableLiveData()

    /**
     * When the client isn't ready, this only starts the connection and fetches nothing. The fetch
     * comes later, when a successful onBillingSetupFinished calls back into this method. Both
     * catalogs are fetched here, not only subscriptions.
     */
    override fun fetchPlayStoreAvailableSubscriptionsAsync() {
        if (!isBillingClientInstanceReady()) {
            LoggerFactory.get.debug(TAG, "Billing client instance isn't ready, instantiating and connecting...")
            instantiateBillingClientInstanceAndConnect()
            return
        }
        fetchPlayStoreAvailableExpiringSubscriptionsAsync()
        fetchPlayStoreAvailableInAppProductsAsync()
    }

    /**
     * The listener receives null rather than an empty list when subscriptions aren't supported or
     * the client is disconnected. The billing result in the query callback is ignored, so callers
     * see only the purchase list.
     */
    override fun getPlayStorePurchasedExpiringSubscriptions(queryPurchasesResponseListener: IPlayStoreBillingClient.IQueryPurchasesResponseListener) {
        if (isSubscriptionsSupported()) {
            billingClient.queryPurchasesAsync(queryPurchasesParams(BillingClient.ProductType.SUBS)) { _, purchases ->
                queryPurchasesResponseListener.onQueryPurchasesResponse(purchases)
            }
        } else {
            LoggerFactory.get.error(TAG, "Failed to get play store purchased subscriptions.")
            queryPurchasesResponseListener.onQueryPurchasesResponse(null)
        }
    }

    /**
     * Unlike the subscription query, this does no feature check, and the billing result is
     * discarded.
     */
    override fun getPlayStorePurchasedInAppProducts(queryPurchasesResponseListener: IPlayStoreBillingClient.IQueryPurchasesResponseListener){
        billingClient.queryPurchasesAsync(queryPurchasesParams(BillingClient.ProductType.INAPP)) { _, purchases ->
            queryPurchasesResponseListener.onQueryPurchasesResponse(purchases)
        }
    }

    override fun setPlayStorePurchasedItemsListener(purchasedListener: IPlayStoreBillingClient.IPurchasedItemsListener) {
        this.playStorePurchasedItemsListener = purchasedListener
    }

    /**
     * The offer token is added only when the StoreProduct supplies one. The launch result isn't
     * inspected; the purchase outcome arrives later through onPurchasesUpdated.
     */
    override fun launchBillingFlow(storeProduct: StoreProduct, hostActivity: Activity) {
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(storeProduct.productDetails)

        val offerToken = storeProduct.offerToken
        if (offerToken != null) {
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }
        val productDetailsParams = productDetailsParamsBuilder.build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        billingClient.launchBillingFlow(hostActivity, billingFlowParams)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        billingClient.acknowledgePurchase(params, listener)
    }


    /**
     * Only ends the connection and leaves the instance assigned. The client then reports isReady
     * as false, so isBillingClientInstanceReady fails and the next fetch builds a new client.
     */
    override fun dispose() {
        if (::billingClient.isInitialized) {
            LoggerFactory.get.debug(TAG, "Disposing any previously held resources...")
            billingClient.endConnection()
        }
    }

    /**
     * Called by the library and also by onBillingSetupFinished on a non-OK result, so both cases
     * share one retry budget. Retries reuse the same client. Once the limit is passed, the counter
     * is reset so a later fetch starts fresh, and both holders receive an error.
     */
    override fun onBillingServiceDisconnected() {
        billingClientConnectRetryNumber++
        if (billingClientConnectRetryNumber <= 3) {
            connectToPlayBillingService()
            return
        }
        LoggerFactory.get.debug(TAG, "Failed to connect to play billing service")
        billingClientConnectRetryNumber = 1
        playStoreAvailableExpiringSubscriptionsSkus.putError(Exception("Failed to connect to play billing service"))
        playStoreAvailableInAppProductsSkus.putError(Exception("Failed to connect to play billing service"))

        dispose()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LoggerFactory.get.debug(TAG, "Successfully connected to play billing service (number of tries = $billingClientConnectRetryNumber)")
            // The client is ready at this point, so this call takes the fetch path rather than
            // reconnecting.
            fetchPlayStoreAvailableSubscriptionsAsync()
        } else {
            LoggerFactory.get.info(TAG, "Failed to connect to the play billing service (number of tries = $billingClientConnectRetryNumber). Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}")
            onBillingServiceDisconnected()
        }
    }

    /** Implements PurchasesUpdatedListener */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Subscriptions are picked out only for logging. notifyItemsPurchased receives the full
        // list, one-time products included, and may receive null.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases!= null) {
                    // Keeps a purchase when any of its product IDs matches a configured
                    // identifier. For example, a purchase with products [a] is kept when the
                    // config lists a.
                    logPurchasedSubscriptions(
                        purchases.filter { purchase ->
                            RemoteConfigManager.config.cyranexSubscriptionIdentifiers.any { cyranexSubscriptionIdentifier ->
                                purchase.products.contains(cyranexSubscriptionIdentifier.identifier)
                            }
                        }
                    )
                }
                notifyItemsPurchased(purchases)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                LoggerFactory.get.debug(TAG, "Failed to complete a purchase - the user has already purchased these items.")
                // The refetch republishes both catalogs, and the listener still receives the
                // failure with its response code.
                fetchPlayStoreAvailableSubscriptionsAsync()
                notifyFailedToPurchaseItems(purchases, billingResult.responseCode)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                // This only reconnects and doesn't retry the purchase. If setup then succeeds,
                // onBillingSetupFinished refetches the catalogs.
                connectToPlayBillingService()
                notifyFailedToPurchaseItems(purchases, billingResult.responseCode)
            }
            else -> {
                LoggerFactory.get.error(TAG, "Failed to complete a purchase. Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}")
                fetchPlayStoreAvailableSubscriptionsAsync()
                notifyFailedToPurchaseItems(purchases, billingResult.responseCode)
            }
        }
    }

    private fun fetchPlayStoreAvailableExpiringSubscriptionsAsync() {
        // Uses the same identifier list from remote config as the in-app query, typed as SUBS.
        val params = queryProductDetailsParams(BillingClient.ProductType.SUBS)

        LoggerFactory.get.debug(TAG, "Querying available subscriptions details...")
        playStoreAvailableExpiringSubscriptionsSkus.putLoading()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val productDetails = productDetailsResult.productDetailsList
                    // StoreProduct.from may return null for a details object. Those entries are
                    // dropped, so the list can be shorter than what the query returned.
                    val storeProductsList = productDetails.mapNotNull { details ->
                        StoreProduct.from(details)
                    }
                    LoggerFactory.get.debug(TAG, "Successfully queried available subscriptions details - list of size ${storeProductsList.size} (unfetched: ${productDetailsResult.unfetchedProductList.size})")

                    // An empty result is published as data, not as an error, so observers can tell
                    // "no products" apart from a failed query.
                    if (storeProductsList.isEmpty()) {
                        onSubscriptionsSkuDetailsListIsNullOrEmpty()
                        return@queryProductDetailsAsync
                    }

                    playStoreAvailableExpiringSubscriptionsSkus.putData(storeProductsList)
                    LoggerFactory.get.debug(TAG, "Set playStoreAvailableExpiringSubscriptionsSkus list with ${storeProductsList.size} available subscriptions")
                }
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    // The holder stays in loading. A successful reconnect leads through
                    // onBillingSetupFinished to a fresh fetch of both catalogs.
                    connectToPlayBillingService()
                }
                else -> {
                    val errorMessage = "Failed to query available subscriptions details. Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}"
                    LoggerFactory.get.warning(TAG, errorMessage)
                    playStoreAvailableExpiringSubscriptionsSkus.putError(Exception(errorMessage))
                }
            }
        }
    }

    private fun fetchPlayStoreAvailableInAppProductsAsync() {
        // Same flow as the subscription fetch, but typed INAPP and publishing to the separate
        // in-app holder.
        val params = queryProductDetailsParams(BillingClient.ProductType.INAPP)

        LoggerFactory.get.debug(TAG, "Querying available products details...")
        playStoreAvailableInAppProductsSkus.putLoading()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val productDetails = productDetailsResult.productDetailsList
                    val storeProductsList = productDetails.mapNotNull { details ->
                        StoreProduct.from(details)
                    }
                    LoggerFactory.get.debug(TAG, "Successfully queried available products details - list of size ${storeProductsList.size} (unfetched: ${productDetailsResult.unfetchedProductList.size})")

                    if (storeProductsList.isEmpty()) {
                        onProductsSkuDetailsListIsNullOrEmpty()
                        return@queryProductDetailsAsync
                    }

                    playStoreAvailableInAppProductsSkus.putData(storeProductsList)
                    LoggerFactory.get.debug(TAG, "Set playStoreAvailableInAppProductsSkus list with ${storeProductsList.size} available products")
                }
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    connectToPlayBillingService()
                }
                else -> {
                    val errorMessage = "Failed to query available products details. Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}"
                    LoggerFactory.get.warning(TAG, errorMessage)
                    playStoreAvailableInAppProductsSkus.putError(Exception(errorMessage))
                }
            }
        }
    }

    private fun isSubscriptionsSupported(): Boolean {
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                return true
            }
            // Here SERVICE_DISCONNECTED means getPlayStorePurchasedExpiringSubscriptions ran
            // without a connected client. No reconnect is attempted, and the caller receives null.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                LoggerFactory.get.error(TAG, "Failed to query whether subscriptions feature is supported - Should have already been connected to Play Billing Service.")
                return false
            }
            else -> {
                LoggerFactory.get.info(TAG, "Subscriptions feature isn't supported by the Play Store on this device. Response code = ${billingResult.responseCode}. ${billingResult.debugMessage}")
                return false
            }
        }
    }

    /**
     * Reached only from the empty-list branch, since productDetailsList is read without a null
     * check; it publishes an empty list as data.
     */
    private fun onSubscriptionsSkuDetailsListIsNullOrEmpty() {
        LoggerFactory.get.warning(TAG, "Successfully queried available subscriptions details, but the list was null or empty")
        playStoreAvailableExpiringSubscriptionsSkus.putData(listOf())
    }

    private fun onProductsSkuDetailsListIsNullOrEmpty() {
        LoggerFactory.get.warning(TAG, "Successfully queried available products details, but the list was null or empty")
        playStoreAvailableInAppProductsSkus.putData(listOf())
    }

    private fun notifyItemsPurchased(purchases: List<Purchase>?) {
        playStorePurchasedItemsListener?.onPurchasedItems(purchases)
    }

    private fun notifyFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
        playStorePurchasedItemsListener?.onFailedToPurchaseItems(purchases, errorCode)
    }

    /**
     * Each purchase is logged. A purchase holding more than one product ID is also logged as an
     * error, since one product per subscription purchase is expected.
     */
    private fun logPurchasedSubscriptions(purchasedSubscriptions: List<Purchase>) {
        purchasedSubscriptions.forEach { purchasedSubscription ->
            LoggerFactory.get.debug(TAG, "Just purchased subscriptions: ${purchasedSubscription.products.joinToString()}")
            if (purchasedSubscription.products.size > 1) {
                LoggerFactory.get.error(TAG, "Expected 1 SKU, received ${purchasedSubscription.products.size}: ${purchasedSubscription.products.joinToString()}")
            }
        }
    }

    private fun queryPurchasesParams(productType: String): QueryPurchasesParams {
        return QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
    }

    /**
     * The same identifier list is used for both the SUBS and the INAPP queries, so every
     * configured ID is looked up under both types. IDs that aren't found for a type come back in
     * unfetchedProductList, which the fetch callbacks only count in their log.
     */
    private fun queryProductDetailsParams(productType: String): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(RemoteConfigManager.config.cyranexSubscriptionIdentifiers.map { cyranexSubscriptionIdentifier ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(cyranexSubscriptionIdentifier.identifier)
                    .setProductType(productType)
                    .build()
            })
            .build()
    }

    private fun isBillingClientInstanceReady(): Boolean {
        // True only when the client both exists and is connected; an assigned but disconnected
        // client counts as not ready.
        return ::billingClient.isInitialized && billingClient.isReady
    }

    private fun instantiateBillingClientInstanceAndConnect() {
        // Keeps a connected client from being replaced. Otherwise any previous client's connection
        // is ended first, so only one client holds a connection.
        if (isBillingClientInstanceReady()) {
            return
        }

        dispose()

        LoggerFactory.get.debug(TAG, "Instantiating play billing client...")
        // Pending purchases are enabled for one-time products. Registering this instance as the
        // listener routes every billing flow's result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(appContextProvider.appContext)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(this)
            .build()
        LoggerFactory.get.debug(TAG, "Successfully instantiated play billing client")

        connectToPlayBillingService()
    }

    private fun connectToPlayBillingService() {
        // Skips the call when already connected. Any exception from startConnection is logged and
        // swallowed, which leaves the holders in their current state with no retry counted.
        if (!billingClient.isReady) {
            LoggerFactory.get.debug(TAG, "Connecting to play billing service...")
            try {
                billingClient.startConnection(this)
            } catch (ex: Throwable) {
                LoggerFactory.get.error(TAG, "Error while trying to connect to play billing service - $ex")
            }
        }
    }

    companion object {
        private const val TAG = "PlayStoreBillingClient"
    }
}
