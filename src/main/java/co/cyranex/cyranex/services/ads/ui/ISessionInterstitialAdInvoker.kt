/*
 * Contract for session interstitial ads: bind an activity, check eligibility and try to show an
 * ad.
 */
package co.cyranex.cyranex.services.ads.ui

import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity

interface ISessionInterstitialAdInvoker {
    fun initWithActivity(activity: CyraNexActivity)
    fun tryShowInterstitialAd()
    fun isEligibleForInterstitialAd(): Boolean
}
