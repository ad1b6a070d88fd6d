// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.nativead), which no registry
// here serves in the version the code uses: the views that show a native ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

/**
 * Keeps the asset views that the app registers; with no ad server there is no click or impression
 * of the ad to report.
 */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var advertiserView: View? = null
    var starRatingView: View? = null
    var callToActionView: View? = null

    fun setNativeAd(nativeAd: NativeAd) {}
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaContent: MediaContent? = null
}
