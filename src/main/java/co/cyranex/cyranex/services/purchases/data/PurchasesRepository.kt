/*
 * Combines Play Store billing data with server-side and locally persisted purchase records into
 * two LiveData streams: the purchasable SKUs, each marked as owned or not, and the user's
 * purchased subscriptions. Expiring subscriptions and in-app products take separate paths.
 * Expiring subscriptions are registered and read back through Firebase function calls. In-app
 * products are acknowledged through the billing client and stored locally as a set of product IDs.
 * Mediators merge the two halves of each stream, and the longest valid subscription is kept in
 * memory and in persistence so it can stand in while a refresh is loading or has failed.
 * Billing-client callbacks sort each purchase by its remote-config type, then drive analytics,
 * attribution and listener notifications.
 */
package co.cyranex.cyranex.services.purchases.data

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.attribution.appsFlyer.AppsFlyer
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.CyranexSubscriptionType
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.extensions.priceAsDouble
import co.cyranex.cyranex.utils.extensions.theLongestOrNull
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.core.statefulLiveDataUtils.StatefulLiveDataAggregator
import co.cyranex.core.statefulLiveDataUtils.successData
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Building an instance has side effects: the init block reads persistence synchronously, registers
 * the billing purchase listener and starts observing the billing client's SKU streams, which sets
 * off the first purchase queries.
 */
class PurchasesRepository(
    private val firebaseFunctionsManager: IFirebaseFunctionsManager,
    private val playStoreBillingClient: IPlayStoreBillingClient,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
) : IPurchasesRepository {
    /**
     * Being a set, adding the same listener twice registers it only once; mutableSetOf keeps
     * insertion order, so listeners are notified in the order they were added.
     */
    private val purchasedItemsListeners: MutableSet<IPurchasesRepository.IPurchasedItemsListener> = mutableSetOf()

    /**
     * Created on first use; its exception handler turns any failure in the save-then-reload
     * coroutine into Error on both in-app half-streams.
     */
    private val saveAndGetUserPurchasedInAppProductsEvenHandler by lazy { createSaveAndGetUserPurchasedInAppProductsEventHandler() }
    /**
     * Separate from the handler above so the logged message shows which in-app path failed; it
     * writes Error to the same two streams.
     */
    private val getUserPurchasedInAppProductsEvenHandler by lazy { createGetUserPurchasedInAppProductsEventHandler() }

    /**
     * Expiring-subscription half of the purchased stream, filled from the server's
     * GetUserSubscriptions result.
     */
    private val purchasedExpiringSubscriptionsFetchFlow = MutableLiveData<StatefulData<List<Subscription>>>()
    /**
     * In-app half of the purchased stream, filled from the persisted set of acknowledged product
     * IDs.
     */
    private val purchasedInAppProductsFetchFlow = MutableLiveData<StatefulData<List<Subscription>>>()
    /**
     * Merges the two purchased halves; it is also written directly by purchaseItem, fetch and the
     * failure callback, and the next half-stream emission replaces those writes.
     */
    private val purchasedSubscriptionsFetchFlow = MediatorLiveData<StatefulData<List<Subscription>>>()
    /**
     * Store SKUs for expiring subscriptions, each annotated with whether the user already owns it.
     */
    private val availableExpiringSubscriptionsSkus = MutableLiveData<StatefulData<List<AugmentedSkuDetails>>>()
    /**
     * Store SKUs for in-app products, annotated from the acknowledged IDs.
     */
    private val availableInAppProductsSkus = MutableLiveData<StatefulData<List<AugmentedSkuDetails>>>()

    /**
     * Merges the two available-SKU halves, expiring entries first and in-app entries second.
     */
    override val availableSubscriptionsSkus = MediatorLiveData<StatefulData<List<AugmentedSkuDetails>>>()
    /**
     * While the merged stream is Loading or Error, a cached longest subscription that is still
     * valid is shown as Success of a one-item list. For example, if a refresh fails but the cached
     * subscription is still valid and still listed in remote config, observers see
     * Success([cached]) instead of the error. Validity is checked again on each emission.
     */
    override val purchasedSubscriptions: LiveData<StatefulData<List<Subscription>>> = purchasedSubscriptionsFetchFlow.map { resource ->
        val longestSubscription = longestSubscription
        if ((resource is StatefulData.Loading<*> || resource is StatefulData.Error) && longestSubscription != null && isSubscriptionValid(longestSubscription)) {
            StatefulData.Success(listOf(longestSubscription))
        } else {
            resource
        }
    }

    /**
     * Set by purchaseItem and read by the analytics and attribution calls in the purchase
     * callbacks; those callbacks reset it to an empty string afterwards.
     */
    private var referrerName = ""
    /**
     * Last known valid subscription, as picked by updateUserPremiumState; it is loaded from
     * persistence in init and kept in step with persistence by setLongestSubscription.
     */
    private var longestSubscription: Subscription? = null


    /**
     * Only starts the flow: the outcome arrives later through the listener registered in init,
     * which reads the referrer stored here. A null referrer is stored as an empty string.
     */
    override fun purchaseItem(skuDetails: StoreProduct, hostActivity: Activity, referrerName: String?) {
        // Both merged streams go to Loading until the callback's processing writes new half-stream
        // values; purchasedSubscriptions can still show a valid cached subscription meanwhile.
        purchasedSubscriptionsFetchFlow.putLoading()
        availableSubscriptionsSkus.putLoading()
        playStoreBillingClient.launchBillingFlow(skuDetails, hostActivity)
        this.referrerName = referrerName.orEmpty()
    }

    override fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        purchasedItemsListeners.add(purchasedItemsListener)
    }

    override fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        purchasedItemsListeners.remove(purchasedItemsListener)
    }

    /**
     * Disposes the billing client and resets the referrer; the listener set and the LiveData
     * streams keep their contents.
     */
    override fun dispose() {
        playStoreBillingClient.dispose()
        clearReferrerName()
    }

    /**
     * Order matters: the mediator sources are wired before anything can emit, and the cached
     * subscription is loaded before it is published, so the stream shows it at once. The billing
     * callbacks and SKU observers, which start the query chain, are set up last. As with any
     * MediatorLiveData, sources are only observed while the mediator has an active observer.
     */
    init {
        // Each source callback pairs the fresh value with the other half's current value, so an
        // update to either half recomputes the merged result.
        purchasedSubscriptionsFetchFlow.addSource(purchasedExpiringSubscriptionsFetchFlow) {
            createPurchasedSubscriptionFetchFlow(it, purchasedInAppProductsFetchFlow.value)
        }
        purchasedSubscriptionsFetchFlow.addSource(purchasedInAppProductsFetchFlow) {
            createPurchasedSubscriptionFetchFlow(purchasedExpiringSubscriptionsFetchFlow.value, it)
        }
        availableSubscriptionsSkus.addSource(availableExpiringSubscriptionsSkus) {
            createAvailableSubscriptionsSkus(it, availableInAppProductsSkus.value)
        }
        availableSubscriptionsSkus.addSource(availableInAppProductsSkus) {
            createAvailableSubscriptionsSkus(availableExpiringSubscriptionsSkus.value, it)
        }
        // Blocks the constructing thread until the persisted subscription has been read (see
        // getLongestSubscriptionFromPersistence).
        longestSubscription = getLongestSubscriptionFromPersistence()
        // Publishes the cached subscription, if any, before any network result exists.
        setPurchasedSubscriptionIfPossible()
        registerPlayStorePurchasedItemsListener()
        setupAvailableSubscriptionsSkus()
    }

    /**
     * The half-streams are not reset here, so the first half to re-emit is merged with the other
     * half's last value. The new SKU lists come back through the observers set up in
     * setupAvailableSubscriptionsSkus.
     */
    override fun fetchAvailableAndPurchasedSubscriptionsAsync() {
        availableSubscriptionsSkus.putLoading()
        purchasedSubscriptionsFetchFlow.putLoading()
        playStoreBillingClient.fetchPlayStoreAvailableSubscriptionsAsync()
    }

    /**
     * Precedence is: Loading if either half is null or loading, then the expiring half's error,
     * then the in-app half's error, then a concatenation. For example, expiring Success([A, B])
     * and in-app Success([C]) give Success([A, B, C]); expiring Error and in-app Error give the
     * expiring error.
     */
    private fun createAvailableSubscriptionsSkus(
        availableExpiringSubscriptionsSkus: StatefulData<List<AugmentedSkuDetails>>?,
        availableInAppProductsSkus: StatefulData<List<AugmentedSkuDetails>>?
    ) {
        if (availableExpiringSubscriptionsSkus.isNullOrLoading || availableInAppProductsSkus.isNullOrLoading) {
            this.availableSubscriptionsSkus.putLoading()
            return
        }
        if (availableExpiringSubscriptionsSkus is StatefulData.Error) {
            this.availableSubscriptionsSkus.putError(availableExpiringSubscriptionsSkus.throwable)
            return
        }
        if (availableInAppProductsSkus is StatefulData.Error) {
            this.availableSubscriptionsSkus.putError(availableInAppProductsSkus.throwable)
            return
        }
        val skus = mutableListOf<AugmentedSkuDetails>()
        if (availableExpiringSubscriptionsSkus is StatefulData.Success) {
            skus.addAll(availableExpiringSubscriptionsSkus.data)
        }
        if (availableInAppProductsSkus is StatefulData.Success) {
            skus.addAll(availableInAppProductsSkus.data)
        }
        this.availableSubscriptionsSkus.putData(skus)
    }

    /**
     * Same precedence as createAvailableSubscriptionsSkus. Only a combined Success updates premium
     * state. For example, expiring Success([S1]) with in-app Loading publishes Loading and leaves
     * longestSubscription untouched.
     */
    private fun createPurchasedSubscriptionFetchFlow(
        purchasedExpiringSubscriptionsFetchFlow: StatefulData<List<Subscription>>?,
        purchasedInAppProductsFetchFlow: StatefulData<List<Subscription>>?
    ) {
        if (purchasedExpiringSubscriptionsFetchFlow.isNullOrLoading || purchasedInAppProductsFetchFlow.isNullOrLoading) {
            purchasedSubscriptionsFetchFlow.putLoading()
            return
        }
        if (purchasedExpiringSubscriptionsFetchFlow is StatefulData.Error) {
            purchasedSubscriptionsFetchFlow.putError(purchasedExpiringSubscriptionsFetchFlow.throwable)
            return
        }
        if (purchasedInAppProductsFetchFlow is StatefulData.Error) {
            purchasedSubscriptionsFetchFlow.putError(purchasedInAppProductsFetchFlow.throwable)
            return
        }
        val subscriptions = mutableListOf<Subscription>()
        if (purchasedExpiringSubscriptionsFetchFlow is StatefulData.Success) {
            subscriptions.addAll(purchasedExpiringSubscriptionsFetchFlow.data)
        }
        if (purchasedInAppProductsFetchFlow is StatefulData.Success) {
            subscriptions.addAll(purchasedInAppProductsFetchFlow.data)
        }

        // Published before the longest subscription is recomputed; a Success passes through the
        // purchasedSubscriptions map unchanged, so this order does not change what observers see.
        purchasedSubscriptionsFetchFlow.putData(subscriptions)
        updateUserPremiumState(subscriptions)
    }

    /**
     * Does nothing when no valid subscription was restored, leaving the merged stream without a
     * value until the half-streams report.
     */
    private fun setPurchasedSubscriptionIfPossible() {
        longestSubscription?.let {
            purchasedSubscriptionsFetchFlow.putData(listOf(it))
        }
    }

    private fun clearReferrerName() {
        referrerName = ""
    }

    /**
     * Called only for purchases made in the current billing flow, never for purchases found by a
     * query.
     */
    private fun notifyItemsPurchased(purchases: List<Purchase>) {
        for (listener in purchasedItemsListeners) {
            listener.onPurchasedItems(purchases)
        }
    }

    /**
     * Passes through the purchases list (possibly null) and the billing response code unchanged.
     */
    private fun notifyFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
        for (listener in purchasedItemsListeners) {
            listener.onFailedToPurchaseItems(purchases, errorCode)
        }
    }

    /**
     * Queries purchases the Play Store already knows about, so the process call gets false and no
     * purchase listener is notified. A null purchases list also marks every SKU as purchasable
     * right away; the server lookup started by the process call later overwrites that value.
     */
    private fun queryPurchasedExpiringSubscriptions(playStoreAvailableExpiringSubscriptionsSkus: List<StoreProduct>) {
        playStoreBillingClient.getPlayStorePurchasedExpiringSubscriptions(object : IPlayStoreBillingClient.IQueryPurchasesResponseListener {
            override fun onQueryPurchasesResponse(purchases: List<Purchase>?) {
                processPlayStorePurchasedExpiringSubscriptions(purchases, playStoreAvailableExpiringSubscriptionsSkus, false)
                if (purchases == null) {
                    availableExpiringSubscriptionsSkus.putData(playStoreAvailableExpiringSubscriptionsSkus.map { skuDetails ->
                        AugmentedSkuDetails(skuDetails, canPurchase = true)
                    })
                }
            }
        })
    }

    /**
     * In-app counterpart of the query above; null or empty results fall back to the persisted
     * acknowledged IDs.
     */
    private fun queryPurchasedInAppProducts(playStoreAvailableInAppProductsSkus: List<StoreProduct>) {
        playStoreBillingClient.getPlayStorePurchasedInAppProducts(object : IPlayStoreBillingClient.IQueryPurchasesResponseListener {
            override fun onQueryPurchasesResponse(purchases: List<Purchase>?) {
                processPlayStorePurchasedInAppProducts(purchases, playStoreAvailableInAppProductsSkus, false)
            }
        })
    }

    /**
     * The Firebase result is observed on the main thread, where LiveData observers must be added.
     * Success fills both expiring half-streams. Error puts the same message on both halves, so
     * both merged streams report it. Loading is ignored.
     */
    private fun getUserPurchasedExpiringSubscriptions(playStoreAvailableExpiringSubscriptionsSkus: List<StoreProduct>) {
        UIHandler.runOnMainThread {
            firebaseFunctionsManager.call(GetUserSubscriptionsCall())
                .observeOnce({ subscriptionFetchResult ->
                    when (subscriptionFetchResult) {
                        is StatefulData.Success -> {
                            processUserPurchasedExpiringSubscriptions(subscriptionFetchResult.data, playStoreAvailableExpiringSubscriptionsSkus)
                        }
                        is StatefulData.Error -> {
                            val message = "Failed to load purchasedSubscriptions from network - ${subscriptionFetchResult.throwable}"
                            LoggerFactory.get.warning(TAG, message)
                            availableExpiringSubscriptionsSkus.putError(Exception(message))
                            purchasedExpiringSubscriptionsFetchFlow.putError(Exception(message))
                        }
                        is StatefulData.Loading -> Unit
                    }
                })
        }
    }

    /**
     * In-app ownership comes only from persisted acknowledged IDs. For example, stored {"p1"}
     * gives [Subscription("p1", null)], and the store SKU "p1" is marked canPurchase = false.
     * Persistence read failures propagate to the caller's coroutine handler.
     */
    private suspend fun getUserPurchasedInAppProducts(playStoreAvailableInAppProductsSkus: List<StoreProduct>) {
        val acknowledgedInAppProductIds = getAcknowledgedInAppProductsFromPersistence()
        val purchasedInAppProducts = acknowledgedInAppProductIds.map { Subscription(it, null) }
        updateAvailableInAppProductsSkus(purchasedInAppProducts, playStoreAvailableInAppProductsSkus)
        updatePurchasedInAppProducts(purchasedInAppProducts)
    }

    /**
     * Updates the available half before the purchased half; each write recomputes its own merged
     * stream.
     */
    private fun processUserPurchasedExpiringSubscriptions(
        subscriptionsResult: SubscriptionsResult,
        playStoreAvailableExpiringSubscriptionsSkus: List<StoreProduct>
    ) {
        updateAvailableExpiringSubscriptionsSkus(subscriptionsResult, playStoreAvailableExpiringSubscriptionsSkus)
        updatePurchasedExpiringSubscriptions(subscriptionsResult)
    }

    private fun updatePurchasedExpiringSubscriptions(subscriptionsResult: SubscriptionsResult) {
        purchasedExpiringSubscriptionsFetchFlow.putData(subscriptionsResult.subscriptions)
    }

    private fun updatePurchasedInAppProducts(userPurchasedInAppProducts: List<Subscription>) {
        purchasedInAppProductsFetchFlow.putData(userPurchasedInAppProducts)
    }

    /**
     * Expired subscriptions and products missing from remote config are dropped first;
     * theLongestOrNull then picks from what remains. For example, [expired A, valid B] leaves only
     * B as a candidate. No valid entries give null, which also clears the persisted copy.
     */
    private fun updateUserPremiumState(purchasedSubscriptions: List<Subscription>) {
        val validatedSubscriptions = purchasedSubscriptions.filter { isSubscriptionValid(it) }
        val newLongestSubscription = validatedSubscriptions.theLongestOrNull
        setLongestSubscription(newLongestSubscription)
    }

    /**
     * Besides not having expired, a subscription counts only if its productId is listed in the
     * remote-config subscription identifiers, so removing an ID from remote config removes premium
     * state on the next check.
     */
    private fun isSubscriptionValid(subscription: Subscription?): Boolean {
        return subscription != null && subscription.isStillValid &&
                RemoteConfigManager.config.cyranexSubscriptionIdentifiers.any { it.identifier == subscription.productId }
    }

    /**
     * Output follows the store list's order and length. Purchased IDs that are not in the store
     * list are dropped, and the first purchase with a matching productId wins. For example, store
     * [m, y] and purchased [y expiring on D] give [m canPurchase=true, y canPurchase=false with
     * expirationDate D].
     */
    private fun getAvailableSubscriptionsSkus(
        userPurchasedSubscriptions: List<Subscription>,
        playstoreAvailableSubscriptionsSkus: List<StoreProduct>
    ): List<AugmentedSkuDetails> {
        val augmentedSkus: MutableList<AugmentedSkuDetails> = mutableListOf()
        for (availableSubscriptionSku in playstoreAvailableSubscriptionsSkus) {
            val purchasedSubscription = userPurchasedSubscriptions.firstOrNull { it.productId == availableSubscriptionSku.sku }
            if (purchasedSubscription != null) {
                augmentedSkus.add(
                    AugmentedSkuDetails(
                        originalSkuDetails = availableSubscriptionSku,
                        expirationDate = purchasedSubscription.expirationDate,
                        canPurchase = false
                    )
                )
            } else {
                augmentedSkus.add(
                    AugmentedSkuDetails(
                        originalSkuDetails = availableSubscriptionSku,
                        canPurchase = true
                    )
                )
            }
        }
        return augmentedSkus
    }

    /**
     * In-app purchases have no expiration date, so owned items come out with canPurchase = false
     * and a null expirationDate.
     */
    private fun updateAvailableInAppProductsSkus(
        userPurchasedInAppProducts: List<Subscription>,
        playStoreAvailableInAppProductsSkus: List<StoreProduct>
    ) {
        val availableInAppProductsSkus = getAvailableSubscriptionsSkus(userPurchasedInAppProducts, playStoreAvailableInAppProductsSkus)
        this.availableInAppProductsSkus.putData(availableInAppProductsSkus)
    }

    /**
     * Uses the server's subscription list, not the Play Store purchases, to decide ownership.
     */
    private fun updateAvailableExpiringSubscriptionsSkus(
        subscriptionsResult: SubscriptionsResult,
        playStoreAvailableExpiringSubscriptionsSkus: List<StoreProduct>
    ) {
        val availableSubscriptionsSkus = getAvailableSubscriptionsSkus(subscriptionsResult.subscriptions, playStoreAvailableExpiringSubscriptionsSkus)
        availableExpiringSubscriptionsSkus.putData(availableSubscriptionsSkus)
    }

    /**
     * With no purchases, it only reloads ownership from persistence on a background dispatcher.
     * Otherwise the purchases are first acknowledged through the billing client. The IDs that
     * succeed are merged into persistence and reloaded. Listeners hear of it only when the
     * purchase was just made. If acknowledgement fails, both in-app half-streams get the error.
     */
    private fun processPlayStorePurchasedInAppProducts(
        playStorePurchasedInAppProductList: List<Purchase>?,
        playStoreAvailableInAppProductsSkus: List<StoreProduct>,
        isPurchasedJustNow: Boolean
    ) {
        if (playStorePurchasedInAppProductList.isNullOrEmpty()) {
            // Failures inside the block, such as a KeyValuePersistorException from decoding, reach
            // the handler's exceptionHandler, which writes Error to both in-app streams.
            appScopeProvider.appScope.launchAndForget(Dispatchers.Default + getUserPurchasedInAppProductsEvenHandler) {
                getUserPurchasedInAppProducts(playStoreAvailableInAppProductsSkus)
            }
        } else {
            // The acknowledger is observed on the main thread, as LiveData observation requires.
            UIHandler.runOnMainThread {
                val inAppProductsAcknowledger = InAppProductsAcknowledger(playStorePurchasedInAppProductList, playStoreBillingClient)
                inAppProductsAcknowledger.observeOnce({ acknowledgeInAppProductsResult ->
                    when (acknowledgeInAppProductsResult) {
                        is StatefulData.Success -> {
                            val acknowledgedProductIds = acknowledgeInAppProductsResult.data
                            launchSaveAndGetUserPurchasedInAppProducts(acknowledgedProductIds, playStoreAvailableInAppProductsSkus)
                            if (isPurchasedJustNow) {
                                notifyItemsPurchased(playStorePurchasedInAppProductList)
                            }
                        }
                        is StatefulData.Error -> {
                            val message = "Failed to call acknowledge all purchased in app products - ${acknowledgeInAppProductsResult.throwable}"
                            LoggerFactory.get.warning(TAG, message)
                            availableInAppProductsSkus.putError(Exception(message))
                            purchasedInAppProductsFetchFlow.putError(Exception(message))
                        }
                        is StatefulData.Loading -> Unit
                    }
                })
            }
        }
    }

    /**
     * Stored IDs are merged with new ones, so acknowledgements accumulate: stored {a} plus new {b}
     * saves {a, b}. The merged set is then read back through getUserPurchasedInAppProducts, which
     * publishes both in-app halves.
     */
    private fun launchSaveAndGetUserPurchasedInAppProducts(
        acknowledgedProductIds: Set<String>,
        playStoreAvailableInAppProductsSkus: List<StoreProduct>
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default + saveAndGetUserPurchasedInAppProductsEvenHandler) {
            val currentAcknowledgedProductIds = getAcknowledgedInAppProductsFromPersistence()
            val newAcknowledgedProductIds = acknowledgedProductIds.toMutableSet()
            newAcknowledgedProductIds.addAll(currentAcknowledgedProductIds)
            saveAcknowledgedInAppProductsToPersistence(newAcknowledgedProductIds)
            getUserPurchasedInAppProducts(playStoreAvailableInAppProductsSkus)
        }
    }

    /**
     * Stored as a Set<String> and read back as a string that
     * getAcknowledgedInAppProductsFromPersistence decodes as JSON.
     */
    private suspend fun saveAcknowledgedInAppProductsToPersistence(acknowledgedProductIds: Set<String>) {
        dataPersistor.defaultPersistor.save(acknowledgedProductIds, ACKNOWLEDGED_IN_APP_PRODUCTS_KEY)
    }

    /**
     * A missing key, a blank value, JSON null and an undecodable value all give an empty set, the
     * last one after logging. Anything that escapes the decode block is rethrown wrapped as
     * KeyValuePersistorException. The getAsString read happens before the try, so its exceptions
     * propagate unwrapped.
     */
    private suspend fun getAcknowledgedInAppProductsFromPersistence(): Set<String> {
        val encodedProductIds = dataPersistor.defaultPersistor.getAsString(ACKNOWLEDGED_IN_APP_PRODUCTS_KEY)
            ?: return emptySet()
        val acknowledgedProductIds: Set<String>? = try {
            withContext(Dispatchers.Default) {
                // With this log type the description is an empty string, so a decode failure is
                // logged without the stored value.
                val logType = JsonSerializer.LogType.EnabledHideEncodedString
                if (encodedProductIds.isBlank()) {
                    null
                } else {
                    try {
                        KotlinXJsonSerializerProvider.get.decodeFromString<Set<String>?>(encodedProductIds)
                    } catch (throwable: Throwable) {
                        // An undecodable value is logged and treated as missing
                        val encodedStringDescription = when (logType) {
                            JsonSerializer.LogType.Disabled -> null
                            JsonSerializer.LogType.EnabledHideEncodedString -> ""
                            JsonSerializer.LogType.EnabledShowEncodedString -> " [$encodedProductIds]"
                        }
                        if (encodedStringDescription != null) {
                            LoggerFactory.get.error(
                                "JsonSerializer",
                                "Failed to decode string$encodedStringDescription to type [${Set::class.java}] - ${throwable.stackTraceString}"
                            )
                        }
                        null
                    }
                }
            }
        } catch (exception: Exception) {
            throw IKeyValuePersistor.KeyValuePersistorException(exception)
        }
        return acknowledgedProductIds ?: emptySet()
    }

    /**
     * With no purchases, it just reloads the user's subscriptions from the server. Otherwise each
     * purchase is first sent to the server as an AddAndroidTransaction call. The server is read
     * only after every call has settled, so its answer includes the new transactions. Listeners
     * hear of it only for a purchase just made.
     */
    private fun processPlayStorePurchasedExpiringSubscriptions(
        playStorePurchasedExpiringSubscriptionList: List<Purchase>?,
        playStoreAvailableExpiringSubscriptionsSkus: List<StoreProduct>,
        isPurchasedJustNow: Boolean
    ) {
        if (playStorePurchasedExpiringSubscriptionList.isNullOrEmpty()) {
            getUserPurchasedExpiringSubscriptions(playStoreAvailableExpiringSubscriptionsSkus)
        } else {
            UIHandler.runOnMainThread {
                // The aggregator merges the per-purchase call streams into one result; on Error,
                // both expiring half-streams get the message.
                StatefulLiveDataAggregator(getAddTransactionCallsForAllPurchases(playStorePurchasedExpiringSubscriptionList))
                    .observeOnce({ allTransactionsResults ->
                        when (allTransactionsResults) {
                            is StatefulData.Success -> {
                                getUserPurchasedExpiringSubscriptions(playStoreAvailableExpiringSubscriptionsSkus)
                                if (isPurchasedJustNow) {
                                    notifyItemsPurchased(playStorePurchasedExpiringSubscriptionList)
                                }
                            }

                            is StatefulData.Error -> {
                                val message =
                                    "Failed to call AddAndroidTransaction for all purchased subscriptions - ${allTransactionsResults.throwable}"
                                LoggerFactory.get.warning(TAG, message)
                                availableExpiringSubscriptionsSkus.putError(Exception(message))
                                purchasedExpiringSubscriptionsFetchFlow.putError(Exception(message))
                            }
                            is StatefulData.Loading -> Unit
                        }
                    })
            }
        }
    }

    /**
     * Purchases with no product ID are skipped rather than sent to the server.
     */
    private fun getAddTransactionCallsForAllPurchases(purchases: List<Purchase>): List<LiveData<StatefulData<Unit>>> {
        return purchases.mapNotNull { getAddTransactionCallForPurchaseSkus(it) }
    }

    /**
     * Only the first product ID is sent together with the purchase token; a purchase carrying
     * several products is logged as an error, and the others are not sent.
     */
    private fun getAddTransactionCallForPurchaseSkus(purchase: Purchase): LiveData<StatefulData<Unit>>? {
        val purchaseSku = purchase.products.firstOrNull() ?: return null
        val purchaseToken = purchase.purchaseToken
        val addTransactionCallLiveData = firebaseFunctionsManager.call(
            AddAndroidTransactionCall(subscriptionId = purchaseSku, token = purchaseToken)
        )
        if (purchase.products.size > 1) {
            LoggerFactory.get.error(TAG, "Expected 1 SKU, received ${purchase.products.size}: ${purchase.products.joinToString()}")
        }
        return addTransactionCallLiveData
    }

    /**
     * Each purchase goes to the bucket of the first remote-config identifier found among its
     * products. For example, products ["yearly"] matching an identifier of type Subscription go to
     * the expiring bucket. A purchase with no match goes to neither bucket but still reaches
     * attribution and analytics. Both process calls run even with empty buckets, and then they
     * only refresh that half from the server or persistence.
     */
    private fun registerPlayStorePurchasedItemsListener() {
        playStoreBillingClient.setPlayStorePurchasedItemsListener(object : IPlayStoreBillingClient.IPurchasedItemsListener {
            override fun onPurchasedItems(purchases: List<Purchase>?) {
                val purchasedExpiringSubscriptions: MutableList<Purchase> = mutableListOf()
                val purchasedInAppProducts: MutableList<Purchase> = mutableListOf()
                if (purchases != null) {
                    for (purchase in purchases) {
                        val matchingSubscriptionIdentifiers = RemoteConfigManager.config.cyranexSubscriptionIdentifiers
                            .firstOrNull { purchase.products.contains(it.identifier) }
                        if (matchingSubscriptionIdentifiers != null) {
                            if (matchingSubscriptionIdentifiers.type == CyranexSubscriptionType.Subscription) {
                                purchasedExpiringSubscriptions.add(purchase)
                            }
                            if (matchingSubscriptionIdentifiers.type == CyranexSubscriptionType.InAppProduct) {
                                purchasedInAppProducts.add(purchase)
                            }
                        }
                    }
                }
                // Passing true lets listeners be notified once the server registration or
                // acknowledgement succeeds.
                processPlayStorePurchasedExpiringSubscriptions(
                    purchasedExpiringSubscriptions,
                    getPlayStoreAvailableExpiringSubscriptionsSkusValue(),
                    true
                )
                processPlayStorePurchasedInAppProducts(
                    purchasedInAppProducts,
                    getPlayStoreAvailableInAppProductsSkusValue(),
                    true
                )
                // Attribution and analytics run before the referrer is cleared because both read
                // it.
                trackPurchasesAttribution(purchases)
                reportSuccessfulPurchases(purchases)
                clearReferrerName()
            }

            // Error is written straight to the merged stream, so the mapped purchasedSubscriptions
            // still shows a valid cached subscription. A cancellation is reported as its own
            // event, and any other code is reported along with the code.
            override fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int) {
                purchasedSubscriptionsFetchFlow.putError(Exception("Failed to complete a purchase."))
                if (isUserCanceled(errorCode)) {
                    reportCanceledPurchase(purchases)
                } else {
                    reportFailingPurchases(purchases, errorCode)
                }
                notifyFailedToPurchaseItems(purchases, errorCode)
                clearReferrerName()
            }
        })
    }

    /**
     * Only the billing library's USER_CANCELED response code counts as a cancellation.
     */
    private fun isUserCanceled(errorCode: Int): Boolean {
        return errorCode == BillingClient.BillingResponseCode.USER_CANCELED
    }

    /**
     * Sends one event per purchase; a null list sends nothing. The plan type is derived from all
     * of the purchase's products.
     */
    private fun reportCanceledPurchase(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            val planType = CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(*purchase.products.toTypedArray())
            with(Tracked) {
                Tracked.IAP.Events.Cancelled().planType(planType).track()
            }
        }
    }

    /**
     * Like reportCanceledPurchase, but also records the billing response code and the current
     * referrer.
     */
    private fun reportFailingPurchases(purchases: List<Purchase>?, errorCode: Int) {
        purchases?.forEach { purchase ->
            val planType = CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(*purchase.products.toTypedArray())
            with(Tracked) {
                Tracked.IAP.Events.PurchaseFailed()
                    .planType(planType)
                    .errorCode(errorCode)
                    .purchaseReferer(referrerName)
                    .track()
            }
        }
    }

    /**
     * Sends one Success event per purchase with the referrer; it runs before clearReferrerName in
     * the callback.
     */
    private fun reportSuccessfulPurchases(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            val planType = CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(*purchase.products.toTypedArray())
            with(Tracked) {
                Tracked.IAP.Events.Success()
                    .planType(planType)
                    .purchaseReferer(referrerName)
                    .track()
            }
        }
    }

    /**
     * Prices are looked up in both current SKU lists, so a product whose list has not loaded, or
     * which is not in either list, is sent with currency "" and revenue 0.0. Every product of
     * every purchase sends one "af_subscribe" event, in-app products included.
     */
    private fun trackPurchasesAttribution(purchases: List<Purchase>?) {
        val playStoreAvailableExpiringSubscriptionsSkusValue = getPlayStoreAvailableExpiringSubscriptionsSkusValue()
        val playStoreAvailableInAppProductsSkusValue = getPlayStoreAvailableInAppProductsSkusValue()
        val availableSkus: List<StoreProduct> = (playStoreAvailableExpiringSubscriptionsSkusValue + playStoreAvailableInAppProductsSkusValue)
        purchases?.forEach { purchase ->
            purchase.products.forEach { sku ->
                val skuDetails = availableSkus.find { it.sku == sku }
                val currency = skuDetails?.priceCurrencyCode ?: ""
                val price = skuDetails?.priceAsDouble ?: 0.0
                val data = mapOf(
                    "af_currency" to currency,
                    "af_revenue" to price,
                    "cc_referrer" to referrerName,
                    "cc_subscription_type" to (sku ?: "")
                )
                AppsFlyer.trackPurchase("af_subscribe", data)
            }
        }
    }

    /**
     * observeForever must be called on the main thread, hence the wrapper. Each Success starts the
     * purchase query for that SKU list. An Error still runs the query with an empty list, so the
     * purchased half can settle instead of staying Loading.
     */
    private fun setupAvailableSubscriptionsSkus() {
        UIHandler.runOnMainThread {
            playStoreBillingClient.playStoreAvailableExpiringSubscriptionsSkus.observeForever {
                when (it) {
                    is StatefulData.Success -> queryPurchasedExpiringSubscriptions(it.data)
                    is StatefulData.Error -> {
                        availableExpiringSubscriptionsSkus.putError(it.throwable)
                        queryPurchasedExpiringSubscriptions(listOf())
                    }
                    is StatefulData.Loading -> Unit
                }
            }
            playStoreBillingClient.playStoreAvailableInAppProductsSkus.observeForever {
                when (it) {
                    is StatefulData.Success -> queryPurchasedInAppProducts(it.data)
                    is StatefulData.Error -> {
                        availableInAppProductsSkus.putError(it.throwable)
                        queryPurchasedInAppProducts(listOf())
                    }
                    is StatefulData.Loading -> Unit
                }
            }
        }
    }

    /**
     * The current success value, or an empty list while the SKUs are loading, have failed or are
     * not yet set.
     */
    private fun getPlayStoreAvailableExpiringSubscriptionsSkusValue(): List<StoreProduct> {
        return playStoreBillingClient.playStoreAvailableExpiringSubscriptionsSkus.successData ?: listOf()
    }

    private fun getPlayStoreAvailableInAppProductsSkusValue(): List<StoreProduct> {
        return playStoreBillingClient.playStoreAvailableInAppProductsSkus.successData ?: listOf()
    }

    /**
     * Runs blocking because init needs the value before it returns. A stored subscription that is
     * missing, expired or absent from remote config is deleted and gives null. Any exception is
     * logged and also gives null, so startup goes on without a cached subscription.
     */
    private fun getLongestSubscriptionFromPersistence(): Subscription? {
        return runBlocking {
            try {
                val localSubscription = dataPersistor.defaultPersistor
                    .get(Subscription::class, SUBSCRIPTION_PERSISTENCE_KEY)
                if (isSubscriptionValid(localSubscription)) {
                    localSubscription
                } else {
                    dataPersistor.defaultPersistor.remove(SUBSCRIPTION_PERSISTENCE_KEY)
                    null
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(TAG, "An exception has occurred while loading longest subscription from persistence")
                null
            }
        }
    }

    /**
     * Memory is updated at once; persistence is written afterwards in a separate coroutine, so a
     * read from persistence right after this call may still see the old value.
     */
    private fun setLongestSubscription(newLongestSubscription: Subscription?) {
        longestSubscription = newLongestSubscription
        if (newLongestSubscription == null) {
            removeLongestSubscriptionFromPersistor()
        } else {
            saveLongestSubscriptionToPersistor(newLongestSubscription)
        }
    }

    /**
     * Errors are only logged; the in-memory value stays set even if the save fails.
     */
    private fun saveLongestSubscriptionToPersistor(subscription: Subscription) {
        appScopeProvider.appScope.launchAndForget(
            block = {
                dataPersistor.defaultPersistor.save(subscription, SUBSCRIPTION_PERSISTENCE_KEY)
            }
        ) { throwable ->
            LoggerFactory.get.error(TAG, "An exception has occurred while saving longest subscription to persistence - $throwable")
        }
    }

    /**
     * Errors are only logged; a failed removal leaves the old subscription stored until the next
     * startup check rejects or replaces it.
     */
    private fun removeLongestSubscriptionFromPersistor() {
        appScopeProvider.appScope.launchAndForget(
            block = {
                dataPersistor.defaultPersistor.remove(SUBSCRIPTION_PERSISTENCE_KEY)
            }
        ) { throwable ->
            LoggerFactory.get.error(TAG, "An exception has occurred while removing longest subscription to persistence - $throwable")
        }
    }

    private fun createSaveAndGetUserPurchasedInAppProductsEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(
            exceptionHandler = { _, exception ->
                val message = "An exception has occurred while saving and getting user purchased in app products - $exception"
                LoggerFactory.get.warning(TAG, message)
                availableInAppProductsSkus.putError(Exception(message))
                purchasedInAppProductsFetchFlow.putError(Exception(message))
            })
    }

    private fun createGetUserPurchasedInAppProductsEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(
            exceptionHandler = { _, exception ->
                val message = "An exception has occurred while getting user purchased in app products - $exception"
                LoggerFactory.get.warning(TAG, message)
                availableInAppProductsSkus.putError(Exception(message))
                purchasedInAppProductsFetchFlow.putError(Exception(message))
            })
    }

    /**
     * Changing either key string makes data stored under the old key unreadable for existing
     * installs.
     */
    companion object {
        private const val TAG = "PurchasesRepository"
        /**
         * Holds the single longest valid Subscription object.
         */
        private const val SUBSCRIPTION_PERSISTENCE_KEY = "LatestExpiringSubscriptionPersistence"
        /**
         * Holds the JSON-encoded set of acknowledged in-app product IDs.
         */
        private const val ACKNOWLEDGED_IN_APP_PRODUCTS_KEY = "AcknowledgedInAppProducts"
    }
}
