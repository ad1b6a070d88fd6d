// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.nativead), which no registry
// here serves in the version the code uses: a loaded native ad (no load delivers one here).
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val advertiser: String?
    abstract val callToAction: String?
    abstract val starRating: Double?
    abstract val icon: Image?
    abstract val images: List<Image>
    abstract val mediaContent: MediaContent?

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
