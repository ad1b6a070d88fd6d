/*
 * Delivers native ads in two modes: each loaded ad goes to a waiting handler, or all ads are
 * collected for one listener. Both entry points run on the main thread and act only once the
 * premium-user state is no longer Loading, resetting shared state first. The loader's callbacks
 * pick the mode by whether a listener is set. In listener mode, ads and errors are reported
 * together once loading stops or any error arrives, and then all state is cleared.
 */
package co.cyranex.cyranex.services.ads.domain

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.withNativeAdLoadErrorListener
import co.cyranex.cyranex.utils.extensions.withNativeAdLoadedListener
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import com.PinkiePie
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import java.lang.ref.WeakReference
import java.util.Stack
import kotlin.math.min

private const val TAG = "AdService"
/**
 * Caps both the handler count and the preload count; for example, eight handlers are cut to the
 * first five.
 */
private const val MAX_ADS = 5

class AdService(context: Context, adId: String, private val premiumUser: LiveData<StatefulData<Boolean>>) :
    IAdService {

    private val adLoader = createAdLoader(context, adId)

    /**
     * Pop order is the reverse of insertion: if handlers A, B and C are added, C is offered the
     * first ad.
     */
    private val handlers = Stack<AdHandler>()
    /**
     * Held weakly so the service does not keep the activity alive. It is null when the context is
     * not an Activity, and then handler mode destroys every ad.
     */
    private val weakReferenceActivity = createActivityWeakReferenceIfPossible(context)
    private val aggregatedAds = mutableListOf<NativeAd>()
    private val aggregatedErrors = mutableListOf<AdLoadError>()
    /**
     * A non-null value selects aggregation mode for incoming ads and errors.
     */
    private var adServiceListener: IAdService.IAdServiceListener? = null

    private fun createActivityWeakReferenceIfPossible(context: Context) =
        if (context is Activity) WeakReference(context) else null

    private fun createAdLoader(
        context: Context,
        adId: String
    ): AdLoader {

        val adLoaderBuilder = AdLoader.Builder(context, adId)

        adLoaderBuilder.withNativeAdLoadedListener(::onAdLoaded)

        adLoaderBuilder.withNativeAdLoadErrorListener(::onAdError)

        val adOptions = NativeAdOptions.Builder().build()
        adLoaderBuilder.withNativeAdOptions(adOptions)

        return adLoaderBuilder.build()
    }

    private fun onAdError(loadAdError: LoadAdError?) {
        LoggerFactory.get.error(TAG, "Failed to retrieve ad - ${loadAdError?.message}")
        // In handler mode an error is only logged. In aggregation mode any single error completes
        // the batch at once, even if other ads are still loading.
        if (adServiceListener != null) {
            aggregatedErrors.add(AdLoadError(loadAdError?.message ?: ""))
            setCompleteIfNeeded(true)
        }
    }

    private fun onAdLoaded(nativeAd: NativeAd) {
        if (adServiceListener == null) {
            performHandlersLoad(nativeAd)
        } else {
            performAggregationLoad(nativeAd)
        }
    }

    private fun performAggregationLoad(nativeAd: NativeAd) {
        aggregatedAds.add(nativeAd)
        setCompleteIfNeeded()
    }

    private fun performHandlersLoad(nativeAd: NativeAd) {
        // Each rejecting handler is popped and dropped for good. An ad that no handler accepts is
        // destroyed.
        if (weakReferenceActivity?.get()?.isDestroyed == false && handlers.isNotEmpty() && adServiceListener == null) {
            var success: Boolean
            do {
                success = handlers.pop().onAdLoaded(nativeAd)
            } while (!success && handlers.isNotEmpty())
            if (!success) {
                nativeAd.destroy()
            }
        } else {
            nativeAd.destroy()
        }
    }

    private fun resetAdLoad() {
        handlers.clear()
        aggregatedAds.clear()
        aggregatedErrors.clear()
        adServiceListener = null
    }

    private fun setCompleteIfNeeded(isFromError: Boolean = false) {
        // An error completes the batch at once; a loaded ad completes it only when the loader
        // reports it is no longer loading.
        if (adServiceListener != null && (isFromError || !adLoader.isLoading)) {
            // Copies are passed because resetAdLoad clears the lists straight afterwards.
            adServiceListener?.onComplete(aggregatedAds.toList(), aggregatedErrors.toList())
            // With the listener cleared, late ads fall into handler mode with an empty stack and
            // are destroyed.
            resetAdLoad()
        }
    }

    override fun getAds(vararg adHandlers: AdHandler) {
        UIHandler.runOnMainThread {
            // Any state other than Loading or Success counts as not premium.
            premiumUser.observeOnce({ data ->
                val isPremiumUser = when (data) {
                    is StatefulData.Loading -> return@observeOnce

                    is StatefulData.Success -> {
                        data.data
                    }

                    else -> false
                }

                if (isPremiumUser) {
                    // Premium users notify every handler, including those beyond MAX_ADS.
                    adHandlers.forEach { it.onNoAdsListener() }
                    return@observeOnce
                }

                val limitedHandlers = adHandlers.take(min(MAX_ADS, adHandlers.size))

                if (limitedHandlers.isEmpty()) {
                    return@observeOnce
                }

                // Clears any pending preload listener without calling it, so later ads go to these
                // handlers.
                resetAdLoad()

                handlers.addAll(limitedHandlers)

                AdRequest.Builder().build()
                PinkiePie.DianePie()

            })
        }
    }

    override fun preLoadAds(adCount: Int, listener: IAdService.IAdServiceListener) {
        UIHandler.runOnMainThread {
            premiumUser.observeOnce({ data ->


                val isPremiumUser = when (data) {
                    is StatefulData.Loading -> return@observeOnce

                    is StatefulData.Success -> {
                        data.data
                    }

                    else -> false
                }


                // A premium user or a non-positive count gives 0, which completes at once with
                // empty lists; a count of 12 becomes 5.
                val limitedAdCount = if (!isPremiumUser) min(MAX_ADS, adCount) else 0

                resetAdLoad()

                if (limitedAdCount <= 0) {
                    listener.onComplete(listOf(), listOf())
                    return@observeOnce
                }

                // Set after the reset, since resetAdLoad would otherwise clear it.
                adServiceListener = listener

                AdRequest.Builder().build()
                PinkiePie.DianePie()

            })
        }
    }

}
