/*
 * Every premium flag comes from one chain. The held subscriptions are filtered to the valid ones
 * and the longest is kept. Whether one exists becomes a shared Boolean that the feature and cue
 * flags reuse.
 */
package co.cyranex.cyranex.features.premium.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.theLongestOrNull
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map

/**
 * A user is premium only while a purchase that has not expired is held; nothing else makes one.
 */
class PremiumUseCase(purchasesUseCase: IPurchasesUseCase) : IPremiumUseCase {
    /**
     * Expired purchases are dropped before theLongestOrNull picks among the rest.
     */
    override val premiumPurchasedSubscription: LiveData<StatefulData<Subscription?>> =
        purchasesUseCase.purchasedSubscriptions.map { subscriptions ->
            subscriptions.filter { it.isStillValid }.theLongestOrNull
        }

    /**
     * A found subscription means premium, and a null one means not.
     */
    private val premiumUser: LiveData<StatefulData<Boolean>> = premiumPurchasedSubscription.map { it != null }

    /**
     * Returns the same instance as arePremiumFeaturesEnabled, so the two always agree.
     */
    override fun isPremiumUser(): LiveData<StatefulData<Boolean>> = premiumUser

    /**
     * Features follow purchase status alone; no remote switch is read here.
     */
    override val arePremiumFeaturesEnabled: LiveData<StatefulData<Boolean>> = premiumUser

    /**
     * Cues need both a non-premium user and the remote flag. The flag is read inside the mapping
     * when premium status is mapped, not observed on its own.
     */
    override val arePremiumCuesVisible: LiveData<StatefulData<Boolean>> = premiumUser.map { isPremium ->
        !isPremium && RemoteConfigManager.config.arePremiumCuesVisible
    }
}
