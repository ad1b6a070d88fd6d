/*
 * Loads native ads through a single AdLoader in one of two modes, and makes no request at all when
 * the premium-user LiveData reports true. getAds pushes up to five AdHandlers onto a stack and
 * gives each loaded ad to the handlers in turn until one accepts it. preLoadAds instead stores a
 * listener and collects ads and errors until the request completes. Whether
 * nativeAdServiceListener is set decides which mode the loader callbacks use. resetAdLoad clears
 * this shared state before every request, so a new call drops whatever the previous one was
 * waiting for.
 */
package co.cyranex.cyranex.services.ads.domain

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.withNativeAdLoadErrorListener
import co.cyranex.cyranex.utils.extensions.withNativeAdLoadedListener
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.lang.ref.WeakReference
import java.util.Stack

class NativeAdService(
    context: Context,
    adId: String,
    private val premiumUser: LiveData<StatefulData<Boolean>>,
) : INativeAdService {


    /**
     * The loader's callbacks send every result to onAdLoaded or onAdError, so all requests share
     * the state below.
     */
    private val adLoader: AdLoader = createAdLoader(context, adId)
    /**
     * Handlers are popped last-added first, so with handlers A, B and C the first ad is offered to
     * C.
     */
    private val handlers = Stack<AdHandler>()
    /**
     * This is null unless the context is an Activity, and in that case performHandlersLoad
     * destroys every ad it receives.
     */
    private val weakReferenceActivity = createActivityWeakReferenceIfPossible(context)

    /**
     * Non-null only while a preLoadAds request is pending; its presence switches the loader
     * callbacks into aggregation mode.
     */
    private var nativeAdServiceListener: INativeAdService.IAdServiceListener? = null
    private val aggregatedAds = mutableListOf<NativeAd>()
    private val aggregatedErrors = mutableListOf<AdLoadError>()

    override fun getAds(vararg adHandlers: AdHandler) {
        UIHandler.runOnMainThread {
            premiumUser.observeOnce({
                when (it) {
                    is StatefulData.Success -> {

                        // Premium users get no request; each handler's onNoAdsListener is invoked
                        // instead.
                        if (it.data) {
                            adHandlers.forEach {
                                it.onNoAdsListener.invoke()
                            }
                        } else {

                            // at most 5 ads are requested at once
                            val adNumber = minOf(5, adHandlers.size)
                            // Extra handlers are dropped; for example, seven handlers give
                            // adNumber 5, and the last two are never called.
                            val handlersToLoad = adHandlers.take(adNumber)

                            if (handlersToLoad.any()) {
                                resetAdLoad()
                                this@NativeAdService.handlers.addAll(handlersToLoad)
                                adLoader.loadAds(AdRequest.Builder().build(), adNumber)
                            }
                        }
                    }
                    is StatefulData.Loading -> {
                        //ignored
                        return@observeOnce
                    }
                    else -> {
                        // Any state other than Success or Loading is treated as non-premium, so
                        // ads are still requested.
                        val adNumber = minOf(5, adHandlers.size)
                        val handlersToLoad = adHandlers.take(adNumber)

                        if (handlersToLoad.any()) {
                            resetAdLoad()
                            this@NativeAdService.handlers.addAll(handlersToLoad)
                            adLoader.loadAds(AdRequest.Builder().build(), adNumber)
                        }
                    }
                }
            })
        }
    }

    override fun preLoadAds(
        adCount: Int,
        listener: INativeAdService.IAdServiceListener
    ) {
        UIHandler.runOnMainThread {
            premiumUser.observeOnce({
                val isPremiumUser = when (it) {
                    is StatefulData.Success -> it.data

                    is StatefulData.Loading -> return@observeOnce
                    else -> false
                }

                // For example, a non-premium user with adCount 8 gets 5 ads, while a premium user
                // or an adCount of 0 or less gets 0.
                val adNumber = if (isPremiumUser) 0 else minOf(5, adCount)

                // Reset runs before the empty check, so even an immediate empty completion
                // discards handlers left by an earlier getAds.
                resetAdLoad()

                if (adNumber <= 0) {
                    listener.onComplete(emptyList(), emptyList())
                    return@observeOnce
                }

                // This must come after resetAdLoad, because resetAdLoad sets the listener back to
                // null.
                nativeAdServiceListener = listener

                adLoader.loadAds(AdRequest.Builder().build(), adNumber)

            })
        }
    }

    private fun resetAdLoad() {
        handlers.clear()
        aggregatedAds.clear()
        aggregatedErrors.clear()
        nativeAdServiceListener = null
    }

    private fun createActivityWeakReferenceIfPossible(context: Context): WeakReference<Activity>? =
        when (context) {
            is Activity -> WeakReference(context)
            else -> null
        }

    private fun createAdLoader(context: Context, adId: String): AdLoader =
        AdLoader.Builder(context, adId)
            .withNativeAdLoadedListener { onAdLoaded(it) }
            .withNativeAdLoadErrorListener { onAdError(it) }
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()

    private fun onAdLoaded(nativeAd: NativeAd) {
        when (nativeAdServiceListener) {
            null -> performHandlersLoad(nativeAd)
            else -> performAggregationLoad(nativeAd)
        }
    }

    private fun performHandlersLoad(nativeAd: NativeAd) {
        val activity = weakReferenceActivity?.get()
        if (activity?.isDestroyed == false && handlers.any() && nativeAdServiceListener == null) {
            var consumed = false
            // Handlers are popped until one returns true; any handler that rejects the ad is
            // removed and is not offered later ads.
            do {
                consumed = handlers.pop().onAdLoaded(nativeAd)
            } while (!consumed && handlers.any())


            // The ad is destroyed when no handler accepted it.
            if (!consumed) {
                nativeAd.destroy()
            }
        } else {
            nativeAd.destroy()
        }
    }


    private fun performAggregationLoad(nativeAd: NativeAd) {
        aggregatedAds.add(nativeAd)
        setCompleteIfNeeded()
    }


    /**
     * In handler mode errors are only logged, and handlers get no callback.
     */
    private fun onAdError(loadAdError: LoadAdError?) {
        LoggerFactory.get.error(
            "AdService",
            "Failed to retrieve ad - ${loadAdError?.message}",
        )

        if (nativeAdServiceListener != null) {
            // A missing error message is stored as an empty string.
            aggregatedErrors.add(AdLoadError(loadAdError?.message ?: ""))
            setCompleteIfNeeded(fromError = true)
        }
    }

    private fun setCompleteIfNeeded(fromError: Boolean = false) {
        // A loaded ad completes the request only once the loader stops loading, but an error
        // completes it at once. Ads that arrive after that find no listener and no handlers, so
        // they are destroyed.
        if (nativeAdServiceListener != null && (fromError || !adLoader.isLoading)) {
            nativeAdServiceListener?.onComplete(aggregatedAds.toList(), aggregatedErrors.toList())
            resetAdLoad()
        }
    }

}
