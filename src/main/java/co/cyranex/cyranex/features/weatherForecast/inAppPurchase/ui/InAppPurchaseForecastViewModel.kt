/*
 * Builds the data for an in-app purchase card, decides when the card should be shown, and starts a
 * purchase from it. One stateful card-data flow comes from whether premium cues are visible. When
 * they are confirmed hidden, it yields a success with no card. Otherwise it combines the available
 * subscription SKUs with the remote-config modal to build a card model. That same flow feeds
 * cardData, the showCard check against connectivity, and purchaseItem, which reads the SKU from
 * it. Purchased-item listeners are passed straight through to the purchases use case.
 */
package co.cyranex.cyranex.features.weatherForecast.inAppPurchase.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseModal
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.views.InAppPurchaseCard.CardDataUIModel
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Sent as the referrer with every purchase started from this view model.
 */
private const val REFERRER = "IAPCard"

class InAppPurchaseForecastViewModel(
    private val purchasesUseCase: IPurchasesUseCase,
    connectivityUseCase: IConnectivityUseCase,
    premiumUseCase: IPremiumUseCase
) : ViewModel() {
    private val cardDataStatefulFlow =
        createCardDataFlow(premiumUseCase)

    val cardData = cardDataStatefulFlow.mapToFlow()
    /**
     * Emits true only while online and the card data is a Success holding a non-null model.
     * Loading, failed or null-card states all give false. It is re-evaluated whenever either
     * source emits.
     */
    val showCard = combine(
        cardDataStatefulFlow,
        connectivityUseCase.connectivityState
    ) { statefulCardData, connectivityState ->
        shouldShowCard(
            statefulCardData = statefulCardData,
            connectivityState = connectivityState
        )
    }

    fun addPurchasedItemsListener(
        purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener
    ) = purchasesUseCase.addPurchasedItemsListener(
        purchasedItemsListener
    )

    fun removePurchasedItemsListener(
        purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener
    ) = purchasesUseCase.removePurchasedItemsListener(
        purchasedItemsListener
    )

    /**
     * onComplete runs on Dispatchers.Default, not the main thread. True only means
     * purchasesUseCase.purchaseItem returned without throwing, not that the user finished buying.
     */
    fun purchaseItem(hostActivity: Activity, onComplete: (itemPurchased: Boolean) -> Unit) =
        viewModelScope.launchAndForget(Dispatchers.Default) {
            // Any state other than Success from firstDefinitiveState is treated as having no card
            // data.
            val availableSubscriptionData = cardDataStatefulFlow.firstDefinitiveState()
                .let { (it as? StatefulData.Success)?.data }
            val skuDetails = availableSubscriptionData?.skuDetails
            // There is no SKU when premium cues are hidden, the modal or product is missing from
            // remote config, no purchasable SKU matches, or the state was not a success. In all
            // these cases it reports false without attempting a purchase.
            if (skuDetails == null) {
                onComplete(false)
                return@launchAndForget
            }
            purchasesUseCase.purchaseItem(
                skuDetails,
                hostActivity,
                REFERRER
            )
            onComplete(true)
        }

    /**
     * transformLatest cancels the inner SKU flow whenever premium-cue visibility emits again, so
     * only the latest visibility drives the card.
     */
    private fun createCardDataFlow(premiumUseCase: IPremiumUseCase): Flow<StatefulData<CardDataUIModel?>> =
        premiumUseCase.arePremiumCuesVisible.asFlow().transformLatest { premiumCuesVisible ->
            /**
             * Flow creation is wrapped with withContext so that the work inside the
             * mapSuccess block runs on Dispatchers.Default.
             *
             * The combination of emitAll(withContext(Dispatchers.Default){ ... }) is semantically
             * equivalent to the flowOn(Dispatchers.Default) operator.
             */
            emitAll(withContext(Dispatchers.Default) {
                // Only a confirmed Success(false) hides the card. A loading or failed premium
                // state still goes on to load SKUs.
                if (premiumCuesVisible is StatefulData.Success && !premiumCuesVisible.data)
                    return@withContext MutableStatefulFlow(StatefulData.Success<CardDataUIModel?>(null))
                // For each successful SKU list, any missing piece (modal, matching SKU or product)
                // yields Success(null) instead of a card.
                purchasesUseCase.availableSubscriptionsSkus.asFlow()
                    .mapSuccess { availableSubscriptionData ->
                        val cardModal =
                            RemoteConfigManager.config.tryGetInAppPurchaseModal() ?: return@mapSuccess null
                        val availableSubscription = tryGetCardSkuDetails(cardModal, availableSubscriptionData) ?: return@mapSuccess null
                        CardDataUIModel(
                            title = cardModal.headline,
                            featuresStringResIds = cardModal.featuresStringResIds,
                            product = cardModal.cardData?.product ?: return@mapSuccess null,
                            skuDetails = availableSubscription.originalSkuDetails
                        )
                    }
            })
        }

    /**
     * Returns the first SKU whose id equals the modal's product id and that can be purchased, or
     * null. For example, with SKUs [a (canPurchase false), b] and product id a, the result is
     * null.
     */
    internal fun tryGetCardSkuDetails(
        inAppPurchaseModal: InAppPurchaseModal,
        availableSubscriptions: List<AugmentedSkuDetails>
    ) = availableSubscriptions.firstOrNull { subscriptionSkuDetails ->
        subscriptionSkuDetails.originalSkuDetails.sku == inAppPurchaseModal.cardData?.product?.productId &&
            subscriptionSkuDetails.canPurchase
    }

    private fun shouldShowCard(
        statefulCardData: StatefulData<CardDataUIModel?>,
        connectivityState: ConnectivityStatus
    ) =
        connectivityState.isOnline &&
            statefulCardData.let { it is StatefulData.Success && it.data != null }
}
