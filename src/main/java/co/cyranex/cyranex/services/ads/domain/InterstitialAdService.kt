/*
 * Loads one interstitial ad per request unless the user is premium, and reports the outcome to the
 * caller's handler. getInterstitialAd returns at once and does its work in a coroutine on the app
 * scope. That coroutine waits for the premium status, then either tells the handler there are no
 * ads or switches to the main thread to load. Results arrive through the handler's callbacks,
 * never as a return value.
 */
package co.cyranex.cyranex.services.ads.domain

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import co.cyranex.cyranex.services.ads.data.PremiumUserException
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterstitialAdService(
    private val appContextProvider: IAppContextProvider,
    internal val adId: String,
    private val premiumUser: LiveData<StatefulData<Boolean>>,
    private val appScopeProvider: IAppScopeProvider
): IInterstitialAdService {

    override fun getInterstitialAd(handler: InterstitialAdHandler) {
        // The coroutine is fire-and-forget on the app scope, so it is not cancelled when the
        // caller goes away.
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // Waits for the first definitive state. Any non-Success state, such as a failure,
                // counts as not premium, so an ad is still loaded.
                val premiumUserValue = premiumUser.asFlow().firstDefinitiveState() as? StatefulData.Success
                if (premiumUserValue?.data == true) {
                    // Premium users should not receive ads.
                    handler.onNoAdsListener(PremiumUserException())
                    return@launchAndForget
                } else {
                    loadInterstitialAd(
                        context = appContextProvider.appContext,
                        handler = handler,
                    )
                }
            } catch (e: Exception) {
                // An exception here is only logged. The handler gets no callback, so callers must
                // not rely on always hearing back.
                LoggerFactory.get.error(
                    tag = "InterstitialAdService",
                    message = "Failed to retrieve interstitial ad - $e",
                )
            }
        }
    }

    private suspend fun loadInterstitialAd(
        context: Context,
        handler: InterstitialAdHandler,
    ): Unit =
        withContext(Dispatchers.Main.immediate) {
            loadInterstitialAdOnMain(
                context = context,
                intentAdServiceData = this@InterstitialAdService,
                handler = handler
            )
        }
}

/**
 * Asks the ads SDK for an interstitial ad of the service's ad unit, which it must be asked for on
 * the main thread; the handler gets the ad, or the load error.
 */
internal fun loadInterstitialAdOnMain(
    context: Context,
    intentAdServiceData: InterstitialAdService,
    handler: InterstitialAdHandler,
) {
    // The load error is passed on as an AdLoadError that carries only the SDK message.
    InterstitialAd.load(
        context,
        intentAdServiceData.adId,
        AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                handler.handle(interstitialAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                handler.onNoAdsListener(AdLoadError(loadAdError.message))
            }
        }
    )
}
