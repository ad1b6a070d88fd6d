// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here
// serves in the version the code uses: the callbacks of ad loads and of full-screen ads.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
}
