/*
 * Wraps a native ad as a feed item, and its deeplink action stays null because only this class can
 * set it.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import com.google.android.gms.ads.nativead.NativeAd

data class InAppContentFeedAdItem(
    val ad: NativeAd
) : IInAppContentFeedItem {

    override var deeplinkAction: String? = null
        private set
}
