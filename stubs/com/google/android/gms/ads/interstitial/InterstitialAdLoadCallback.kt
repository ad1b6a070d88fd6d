// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.interstitial), which no
// registry here serves in the version the code uses: the callback of an interstitial ad load.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
