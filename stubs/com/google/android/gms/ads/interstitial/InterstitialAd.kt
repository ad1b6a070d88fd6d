// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.interstitial), which no
// registry here serves in the version the code uses: a loaded interstitial ad (none loads here).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)
}
