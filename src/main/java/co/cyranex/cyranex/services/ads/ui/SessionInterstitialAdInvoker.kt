/*
 * Decides when to display an interstitial ad, using a weakly held activity and a cached loaded ad.
 * Call initWithActivity first: it registers a lifecycle observer whose onStart preloads an ad and
 * may begin a new session. tryShowInterstitialAd shows the cached ad, or starts a load and flags
 * it to be shown once the load finishes. When the ad appears, the show callback marks the session
 * as served, drops the used ad and preloads the next one.
 */
package co.cyranex.cyranex.services.ads.ui

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.services.ads.domain.InterstitialAdHandler
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.extensions.millisecondsToMinutes
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.lang.ref.WeakReference

// Shows at most one interstitial ad per session; a new session starts once the
// remote-config time threshold has passed since the previous session start.
internal class SessionInterstitialAdInvoker(
    private val interstitialAdFetcher: IInterstitialAdFetcher,
    private val connectivityUseCase: IConnectivityUseCase
) : ISessionInterstitialAdInvoker {
    /**
     * Held weakly so the invoker does not keep the activity from being garbage-collected; a
     * cleared reference makes tryShowInterstitialAd log a warning and skip showing.
     */
    private var weakReferenceActivity: WeakReference<FragmentActivity?>? = null
    private var interstitialAd: InterstitialAd? = null

    /**
     * Set when a show is requested before an ad is loaded. The load handler consumes it, and a
     * no-ads result clears it.
     */
    private var shouldShowAdImmediatelyAfterLoading = false
    private var didShowAdForSession = false
    private val interstitialAdShowListener by lazy { createInterstitialAdShowListener() }

    /**
     * Starts at construction, so the first session is timed from when this object is created, not
     * from the first onStart.
     */
    private var lastSessionStartMs: Long = System.currentTimeMillis()

    override fun initWithActivity(activity: CyraNexActivity) {
        weakReferenceActivity = WeakReference(activity)
        addLifecycleObserver(activity)
    }

    override fun tryShowInterstitialAd() {
        // Only show when online and no ad was shown yet for this session
        if (!connectivityUseCase.connectivityState.value.isOnline || didShowAdForSession) return

        val ad = interstitialAd
        // Ad is not loaded yet
        if (ad == null) {
            shouldShowAdImmediatelyAfterLoading = true
            loadInterstitialAdIfNeeded()
            return
        }
        val activity = weakReferenceActivity?.get()
        if (activity == null) {
            LoggerFactory.get.warning(
                this::class.java.simpleName,
                "Error while trying to show interstitial ad - activity is null."
            )
            return
        }

        // Attached just before showing so that this ad's display triggers the session bookkeeping
        // below.
        ad.fullScreenContentCallback = interstitialAdShowListener
        ad.show(activity)
    }

    /**
     * Ignores connectivity and whether an ad is loaded; it only reports whether this session
     * already had an ad.
     */
    override fun isEligibleForInterstitialAd() = !didShowAdForSession

    private fun addLifecycleObserver(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                loadInterstitialAdIfNeeded()
                // lastSessionStartMs moves only when the threshold is reached, so sessions are
                // timed from the session start, not from the last foregrounding. With a threshold
                // of 30, an onStart 20 minutes after the start keeps the session, and one 45
                // minutes after starts a new session.
                updateSessionStartIfNeeded()
            }
        })
    }

    private fun updateSessionStartIfNeeded() {
        val now = System.currentTimeMillis()
        val shouldUpdateSessionStart =
            (now - lastSessionStartMs).millisecondsToMinutes() >= RemoteConfigManager.config.interstitialAdTimeThresholdMins
        if (shouldUpdateSessionStart) {
            lastSessionStartMs = now
            didShowAdForSession = false
        }
    }

    private fun loadInterstitialAdIfNeeded() {
        // If there's already a loaded ad - no need to load.
        if (interstitialAd != null) return

        // On load, the ad is cached; if a show is pending, tryShowInterstitialAd is re-entered and
        // rechecks connectivity and the session flag before showing.
        val handler = InterstitialAdHandler(onNoAdsListener = { shouldShowAdImmediatelyAfterLoading = false }, handle = { loadedAd ->
            interstitialAd = loadedAd
            if (shouldShowAdImmediatelyAfterLoading) {
                shouldShowAdImmediatelyAfterLoading = false
                tryShowInterstitialAd()
            }
        })
        interstitialAdFetcher.getInterstitialAds(handler)
    }


    private fun createInterstitialAdShowListener(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // The session is marked as shown once the ad is displayed,
                // without waiting for it to be dismissed.
                didShowAdForSession = true
                shouldShowAdImmediatelyAfterLoading = false
                // Cleared before reloading because loadInterstitialAdIfNeeded returns early while
                // an ad is still cached.
                interstitialAd = null
                loadInterstitialAdIfNeeded()
            }
        }
    }

}
