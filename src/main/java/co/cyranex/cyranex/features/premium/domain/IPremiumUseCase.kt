package co.cyranex.cyranex.features.premium.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.statefulLiveData.core.StatefulData

interface IPremiumUseCase {
    /**
     * The longest still valid purchase, or null when the user holds none.
     */
    val premiumPurchasedSubscription: LiveData<StatefulData<Subscription?>>
    fun isPremiumUser(): LiveData<StatefulData<Boolean>>
    val arePremiumFeaturesEnabled: LiveData<StatefulData<Boolean>>
    /**
     * Whether upsell cues (premium buttons, banners) are shown: never to a premium user.
     */
    val arePremiumCuesVisible: LiveData<StatefulData<Boolean>>
}
