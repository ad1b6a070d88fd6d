// Stand-in for the older Google Mobile Ads API (com.google.android.gms.ads.formats), which no
// registry here serves: the native ad and its options as the older code names them.
package com.google.android.gms.ads.formats

import com.google.android.gms.ads.nativead.NativeAd

abstract class UnifiedNativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val icon: NativeAd.Image?
    abstract val images: List<NativeAd.Image>?
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
